#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, puts their classes on the class path (target/classes; the test-scope
# androidx.test ones in target/test-classes), then has Debian's aapt make R for the app and for each
# library package, and the resources APK that Robolectric loads (target/resources.ap_).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=()
pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  unzip -qo "$a" -d "$d"
  out="$T/classes"
  case "$n" in androidx.test.*) out="$T/test-classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # an empty jar (support-v4 is only a bundle of the others) makes unzip answer 11
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]; fi
  done
  case "$n" in androidx.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra:com.hyphenate.easeui" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the app's Manifest.java (its custom permission) is a source of its own
rm -f "$T/generated-sources/r/com/obrato/laoqiaotou/Manifest.java"
