/*
 * Runs a two-request publish flow and serves as a base for variants that override initType,
 * checkInput and sendData. initView builds the picture grid ending in an add tile and the publish
 * button, then calls initType, which builds the single-choice tag grid and loads the tags through
 * getData. Each picked image adds its Base64 to imageStrList and a tile just before the add tile.
 * Publishing needs at least one image and a passing checkInput. upPic then uploads every image in
 * one request, joins the returned paths with commas and hands them to sendData, whose parameters
 * go to publish.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AccountRedAdapter;
import com.obrato.laoqiaotou.adapter.ImageSelectAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.config.URLConfig;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.mvp.model.SendRedPageModel;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商家发布图片作品：选图片、写内容、选标签，图片上传后发布为图片动态（type 1）
 */
public class SendPictureActivity extends BaseActivity {

    /**
     * Matched in onActivityResult so only results of the picker started here are handled.
     */
    private static final int PICK_IMAGE_CODE = 100;

    /**
     * Protected so subclasses can read the content in their checkInput and sendData.
     */
    protected EditText edContent;
    /**
     * Holds one tile per picked image followed by the add tile, so the tile at index i matches
     * imageStrList entry i.
     */
    private List<ImagePickerModel> pictureList = new ArrayList<>();
    /**
     * 已选图片的 base64，与 pictureList 中的图片一一对应
     */
    private List<String> imageStrList = new ArrayList<>();
    private ImageSelectAdapter pictureAdapter;
    /**
     * Filled by getData; the check flag on at most one entry marks the chosen tag.
     */
    private List<SendRedPageModel.typelist> modelList = new ArrayList<>();
    private AccountRedAdapter accountRedAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_send_picture;
    }

    @Override
    public void initView(View parentView) {
        TitleView tvTitle = (TitleView) parentView.findViewById(R.id.asp_titleview);
        edContent = (EditText) parentView.findViewById(R.id.asp_et_content);
        tvTitle.setRightTvVisible();
        tvTitle.setRightTextAndWhite(getString(R.string.works_send1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image check runs first, so with no image the content and tag message is not
                // shown.
                if (imageStrList.isEmpty()) {
                    toastUtils.show("请选择图片", Toast.LENGTH_SHORT);
                } else if (checkInput()) {
                    upPic();
                }
            }
        });
        // 末尾的 "select" 是添加图片的格子
        ImagePickerModel select = new ImagePickerModel();
        select.setUrl("select");
        pictureList.add(select);
        RecyclerView pictureView = (RecyclerView) parentView.findViewById(R.id.asp_rv_picture);
        pictureView.setLayoutManager(new GridLayoutManager(this, 4));
        pictureAdapter = new ImageSelectAdapter(R.layout.layout_imageview, pictureList, this);
        pictureView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on picture tiles do nothing; only the add tile opens the picker.
                if ("select".equals(pictureList.get(position).getUrl())) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_IMAGE_CODE);
                }
            }
        });
        // Runs after the picture grid is ready; subclasses override initType to hide the tags and
        // skip the tag request.
        initType(parentView);
    }

    /**
     * 标签列表（发红包页面数据里的 typelist），单选
     */
    protected void initType(View parentView) {
        RecyclerView typeView = (RecyclerView) parentView.findViewById(R.id.asp_rv_type);
        typeView.setLayoutManager(new GridLayoutManager(this, 4));
        accountRedAdapter = new AccountRedAdapter(R.layout.item_send_picture, modelList, this, 2);
        typeView.setAdapter(accountRedAdapter);
        accountRedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared before the tapped one is set, and the whole
                // list is redrawn.
                for (SendRedPageModel.typelist typelist : modelList) {
                    typelist.setCheck(false);
                }
                modelList.get(position).setCheck(true);
                accountRedAdapter.notifyDataSetChanged();
            }
        });
        getData();
    }

    /**
     * Returns the id of the first checked tag, or null when none is checked; the click handler
     * keeps at most one checked.
     */
    private String getTypeId() {
        for (SendRedPageModel.typelist typelist : modelList) {
            if (typelist.isCheck()) {
                return typelist.getType_id();
            }
        }
        return null;
    }

    protected boolean checkInput() {
        // Empty content and a missing tag share one message, and either one blocks publishing.
        if (TextUtils.isEmpty(edContent.getText().toString()) || TextUtils.isEmpty(getTypeId())) {
            toastUtils.show("请输入内容并选择标签", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // The Base64 and the tile are added in the same step, so their order matches;
                // nothing in this class removes either.
                imageStrList.add(AppUtils.jpegBase64(bitmap, 100));
                ImagePickerModel model = new ImagePickerModel();
                model.setUrl(uri.toString());
                // 新图片放在添加格子前面
                pictureList.add(pictureList.size() - 1, model);
                pictureAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure leaves both lists unchanged, keeping them aligned.
                toastUtils.show("图片读取失败", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 上传全部图片，成功后以逗号连接的图片地址发布
     */
    private void upPic() {
        // The progress shown here stays up across both requests; it is dismissed on upload failure
        // or inside publish.
        mProgress.showWithStatus(getString(R.string.image_uploading));
        // All images go in one form field as a JSON array, one {"pic": base64} object per image,
        // in pick order.
        JSONArray array = new JSONArray();
        for (String imageStr : imageStrList) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pic", imageStr);
            array.add(jsonObject);
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("imagestr", array.toString());
        paramsMap.put("type", String.valueOf(2));
        NetworkUtils.postForm(URLConfig.URL_UPLOADIMAGE, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // Status 1 counts as success here and in publish.
                            if (null != callResponse && 1 == callResponse.getStatus()) {
                                List<ImagePickerModel> list = callResponse.getResultList("list", ImagePickerModel.class);
                                // Paths are joined in the order the server lists them; for
                                // example, a and b give "a,b".
                                StringBuilder pics = new StringBuilder();
                                for (ImagePickerModel imagePickerModel : list) {
                                    if (pics.length() > 0) {
                                        pics.append(",");
                                    }
                                    pics.append(imagePickerModel.getPic_path());
                                }
                                // The progress is not dismissed here; publish dismisses it when
                                // the second request returns.
                                sendData(pics.toString());
                            } else {
                                mProgress.dismiss();
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // Parsing or building failures only close the progress, with no
                            // message shown.
                            mProgress.dismiss();
                        }
                    }
                });
    }

    /**
     * 发布图片动态，第一张图作封面
     */
    protected void sendData(String pics) {
        // Sent with the logged-in shop's s_id and token and the selected tag's id. resource holds
        // every path, and for "a,b" the cover is "a".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        paramsMap.put("type", "1");
        paramsMap.put("type_id", getTypeId());
        paramsMap.put("content", edContent.getText().toString());
        paramsMap.put("resource", pics);
        paramsMap.put("cover", pics.split(",")[0]);
        publish(URLConfig.URL_SENDDONGTAI, paramsMap);
    }

    /**
     * 发布成功后提示并关闭页面
     */
    protected void publish(String url, Map<String, String> paramsMap) {
        // Shared by this class and its subclasses. Progress is dismissed on error and on every
        // response before parsing, and the server's message is shown whether the status is 1 or
        // not.
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgress.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mProgress.dismiss();
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            if (1 == callResponse.getStatus()) {
                                // Only status 1 closes the page; otherwise the user stays with the
                                // inputs intact.
                                finish();
                            }
                        } catch (Exception e) {
                            toastUtils.show("发布失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    private void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        // Login style 1 sends the shop's s_id and token, and any other style sends the user's
        // user_id and token.
        if (BaseApplication.getLoginStyle() == 1) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        } else {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        NetworkUtils.postForm(URLConfig.URL_SENDREDPAGE, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (null != callResponse && 1 == callResponse.getStatus()) {
                                SendRedPageModel sendRedPageModel = callResponse.getResult(SendRedPageModel.class);
                                if (null != sendRedPageModel) {
                                    // Tags are appended; getData runs once, from initType.
                                    modelList.addAll(sendRedPageModel.getTypelist());
                                    accountRedAdapter.notifyDataSetChanged();
                                }
                            } else {
                                toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public void widgetClick(View v) {

    }
}
