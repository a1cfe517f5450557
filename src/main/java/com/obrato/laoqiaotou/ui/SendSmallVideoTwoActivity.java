/*
 * Publishes a recorded video with a text body to the activity whose id ActivityDetailActivity
 * reports, using the user account's session and the stored region code. initView reads the video
 * and screenshot paths from the intent and shows the screenshot. The title's right button starts
 * the same three-step chain when the video path and text are present: upPic uploads the screenshot
 * as base64 JPEG, upVideo uploads the whole video file as base64, and sendData posts the text with
 * the returned video URL and cover paths. The progress HUD shown at the start is dismissed at
 * whichever step ends the chain.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ActivityDetailActivity;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SendSmallVideoTwoActivity extends BaseActivity implements View.OnClickListener {

    private EditText edContent;
    private TitleView tvTitle;
    private SVProgressHUD mProgress;
    /**
     * videoUri is read as a plain file path by encodeBase64File; videoScreenshot is decoded for
     * display and again by upPic.
     */
    private String videoUri, videoScreenshot;
    private JSONArray array;
    private String imageBase64;
    private ImageView iv_video_screenshot;
    /**
     * Set from the image upload response in upPic and read by sendData as the cover list. It is
     * replaced only when a non-null list comes back.
     */
    private List<ImagePickerModel> imagePickerModelList;
    private EditText et_send_content;

    @Override
    public int bindLayout() {
        return R.layout.smallvideo_text_edit_two_activity;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) this.findViewById(R.id.tv_title);
        edContent = (EditText) this.findViewById(R.id.ed_content);
        et_send_content = (EditText) this.findViewById(R.id.et_send_content);
        iv_video_screenshot = (ImageView) this.findViewById(R.id.iv_video_screenshot);
        Intent intent = getIntent();
        videoUri = intent.getStringExtra("video_uri");
        videoScreenshot = intent.getStringExtra("video_screenshot");
        // The screenshot is decoded here only for display; upPic decodes it again from the same
        // path when sending.
        Bitmap videoBitmap = BitmapFactory.decodeFile(videoScreenshot);
        iv_video_screenshot.setImageBitmap(videoBitmap);
        et_send_content.setHint("您视频地址为:" + videoUri);
        et_send_content.setOnClickListener(this);
        iv_video_screenshot.setOnClickListener(this);
        tvTitle.setRightTvVisible();
        tvTitle.setRightTextAndWhite(getString(R.string.works_send1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the video path and the text body are required here; there is no tag step on
                // this screen.
                if (!TextUtils.isEmpty(videoUri) && !TextUtils.isEmpty(edContent.getText().toString())) {
                    mProgress.showWithStatus(getString(R.string.app_loading));
                    upPic(videoScreenshot);
                } else {
                    toastUtils.show("请输入内容", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Only the screenshot id is handled: it plays the video in VideoPlayerActivity, passing
        // the path under the "path" extra.
        switch (v.getId()) {
            case R.id.iv_video_screenshot:
                startActivity(new Intent(this, VideoPlayerActivity.class)
                        .putExtra("path", videoUri));
                break;
        }
    }

    /**
     * Second step of the chain. An empty str means the video file could not be read, so the HUD is
     * closed and nothing is sent; a successful upload with a non-null result goes on to sendData.
     */
    public void upVideo(String str) {
        if (TextUtils.isEmpty(str)) {
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }
            toastUtils.show("视频读取失败", Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("videostr", str);
        paramsMap.put("wjhz", "eg:mp4");
        NetworkUtils.postForm("http://www.videoshop.example/api/base/uploadVideo", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        toastUtils.show("视频上传失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // A status of 1 is treated as success. On any other status, a parse
                            // failure or an error, the HUD is closed here and the chain stops.
                            if (null != callResponse && 1 == callResponse.getStatus()) {
                                //解析数据
                                ImagePickerModel imagePickerModel = callResponse.getResult(ImagePickerModel.class);
                                if (null != imagePickerModel) {
                                    sendData(imagePickerModel.getVideourl());
                                }
                            } else {
                                if (mProgress.isShowing()) {
                                    mProgress.dismiss();
                                }
                                toastUtils.show(null != callResponse ? callResponse.getStatusReson() : "视频上传失败", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            if (mProgress.isShowing()) {
                                mProgress.dismiss();
                            }
                            toastUtils.show("视频上传失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Last step of the chain: str is the uploaded video URL. The post uses the user session, the
     * region code from BaseApplication and the activity id read from ActivityDetailActivity at the
     * time of sending.
     */
    public void sendData(String str) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("region_id", BaseApplication.getAdCode());
        paramsMap.put("activity_id", String.valueOf(ActivityDetailActivity.getActivityId()));
        paramsMap.put("ax_type", "2");
        paramsMap.put("ax_content", edContent.getText().toString());
        paramsMap.put("ax_resource", str);
        // Cover paths are joined with ";"; e.g. "a.jpg" and "b.jpg" give "a.jpg;b.jpg". ax_pic is
        // left out when there is no list or every path is empty.
        if (null != imagePickerModelList && imagePickerModelList.size() > 0) {
            String pic_path = null;
            for (ImagePickerModel imagePickerModel : imagePickerModelList) {
                if(TextUtils.isEmpty(pic_path)){
                    pic_path = imagePickerModel.getPic_path();
                }else{
                    pic_path=pic_path+";"+imagePickerModel.getPic_path();
                }
            }
            if (!TextUtils.isEmpty(pic_path)) {
                paramsMap.put("ax_pic",pic_path);
            }
        }

        NetworkUtils.postForm("http://www.videoshop.example/api/activity/pubActivityXinde", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        toastUtils.show("发布失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The HUD is closed before parsing, so every response ends it.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (null != callResponse && 1 == callResponse.getStatus()) {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            } else {
                                // Both branches show the server's status reason; if parsing gives
                                // null, the call throws and the catch shows the generic
                                // publish-failure toast.
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            toastUtils.show("发布失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Returns the whole file as base64 with Base64.DEFAULT line breaks, or null if it cannot be
     * read. upVideo turns that null into a read-failure toast.
     */
    private String encodeBase64File(String path) {
        String encoded = null;
        try {
            File file = new File(path);
            // The buffer is sized from file.length() cast to int, and readFully must fill all of
            // it or it throws.
            byte[] buffer = new byte[(int) file.length()];
            try (DataInputStream inputFile = new DataInputStream(new FileInputStream(file))) {
                inputFile.readFully(buffer);
            }
            encoded = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Returns null when the uri cannot be opened or decoding throws; the stream is closed in both
     * cases.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    /**
     * The result goes to the imageBase64 field. It is cleared first, so a null bitmap or a failed
     * compress leaves it null rather than holding an earlier image.
     */
    public void bitmaptoString(Bitmap bitmap, int bitmapQuality) {
        imageBase64 = null;
        if (null == bitmap) {
            return;
        }
        try {
            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, bitmapQuality, bStream);
            byte[] bytes = bStream.toByteArray();
            imageBase64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {

        }
    }

    /**
     * First step of the chain. It posts the screenshot as [{"pic":"<base64>"}] under "imagestr",
     * or without that field if the screenshot could not be encoded, and always with type "2".
     */
    public void upPic(String upPath) {
        Bitmap oldpic = decodeUriAsBitmap(Uri.fromFile(new File(upPath)));
        bitmaptoString(oldpic, 100);
        array = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(imageBase64)) {
                jsonObject.put("pic", imageBase64);
                array.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> paramsMap = new HashMap<>();
        // The array is new on every send, so only this attempt's image can be added.
        if (array.size() > 0) {
            paramsMap.put("imagestr", array.toString());
        }
        paramsMap.put("type", String.valueOf(2));
        NetworkUtils.postForm("http://www.videoshop.example/api/base/uploadImage", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed cover upload still starts the video upload; sendData then uses
                        // whatever cover list is already stored.
                        upVideo(encodeBase64File(videoUri));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (null != callResponse && 1 == callResponse.getStatus()) {
                                List<ImagePickerModel> list = callResponse.getResultList("list", ImagePickerModel.class);
                                if (null != list) {
                                    imagePickerModelList = list;
                                }
                            }
                        } catch (Exception e) {

                        }
                        // Called after every response, whatever its status, so the video upload
                        // always follows the image upload.
                        upVideo(encodeBase64File(videoUri));
                    }
                });

    }

}
