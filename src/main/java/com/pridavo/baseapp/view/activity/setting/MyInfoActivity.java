/*
 * Shows the signed-in user's profile from the local database, lets the user pick and crop a new
 * avatar, and sends the edited fields to the server. Tapping the avatar opens a single-photo
 * picker, whose result goes to cropImage. cropImage stores the cropped file path in avatarPath and
 * shows a preview. The confirm button passes avatarPath and the trimmed fields to uploadInfo,
 * which sends a multipart request. On success the local user record is updated from the response,
 * the temporary crop file is deleted and the screen closes.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridavo.baseapp.model.PersonInfoDTO;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.PictureUtil;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.wjtjj.R;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MyInfoActivity extends BaseActivity {
    /**
     * Holds the upload request so onDestroy can unsubscribe it if the screen closes before the
     * reply arrives.
     */
    private Subscription mSubscription;

    @Bind(R.id.sdv_tx)
    SimpleDraweeView sdv_tx;
    @Bind(R.id.edt_account)
    EditText edt_account;
    @Bind(R.id.edt_nick)
    EditText edt_nick;
    @Bind(R.id.edt_phone)
    EditText edt_phone;
    @Bind(R.id.edt_real_name)
    EditText edt_real_name;
    @Bind(R.id.edt_job)
    EditText edt_job;
    @Bind(R.id.edt_address)
    EditText edt_address;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    /**
     * Stays null until a crop succeeds; while it is null, no file part is sent with the profile.
     */
    private String avatarPath;

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitlebarTitle("个人信息");

        edt_account.setText(getDB().getUser().getLoginName());
        // The phone field is also filled from the login name, not from a separate phone value.
        edt_phone.setText(getDB().getUser().getLoginName());
        edt_nick.setText(getDB().getUser().getNickName());
        edt_real_name.setText(getDB().getUser().getName());
        edt_address.setText(getDB().getUser().getAddress());
        edt_job.setText(getDB().getUser().getProfession());
        // The avatar URL is a fixed server prefix followed by the user's stored photo path.
        Uri uri = Uri.parse("http://203.0.113.10:8080/app/" + getDB().getUser().getPhoto());
        sdv_tx.setImageURI(uri);
        sdv_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is used for the picker and 2 for the crop; a pick failure is only
                // printed.
                GalleryFinal.openGallerySingle(1, new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                        cropImage(resultList.get(0).getPhotoPath());
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        System.out.println("onHanlderFailure");
                    }
                });
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account and phone are not sent; only nickname, real name, job and address go,
                // with the optional avatar.
                uploadInfo(avatarPath,
                        edt_nick.getText().toString().trim(),
                        edt_real_name.getText().toString().trim(),
                        edt_job.getText().toString().trim(),
                        edt_address.getText().toString().trim());
            }
        });

    }

    /**
     * 裁剪图片
     */
    private void cropImage(String path) {
        GalleryFinal.openCrop(2, path, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                System.out.println("cropImage:" + resultList.get(0).getPhotoPath());

                avatarPath = resultList.get(0).getPhotoPath();
                Uri uri = Uri.parse("file://" + avatarPath);
                sdv_tx.setImageURI(uri);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
            }
        });

    }


    public void uploadInfo(final String path, String nickName, String realName, String job, String address) {

        MultipartBody.Part body = null;
        // A null or empty path means no new avatar, so body stays null and the file part is left
        // out.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
            body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        // The text fields are sent as request bodies with no media type. The later
        // subscribeOn(main) only moves the subscribe call and the empty doOnSubscribe action to
        // the main thread; the earlier subscribeOn(io) still runs the request on io.
        mSubscription = Network.getAPIService().uploadUserInfo(getSessionid(),
                RequestBody.create(null, nickName),
                RequestBody.create(null, realName),
                RequestBody.create(null, job),
                RequestBody.create(null, address),
                body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<PersonInfoDTO>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PersonInfoDTO dto) {
                        // The temporary crop file is removed only after a successful reply, so a
                        // failed upload leaves it in place, and avatarPath still points to it for
                        // another try.
                        if (path != null) {
                            if (new File(path).exists()) {
                                PictureUtil.deleteTempFile(path);
                            }
                        }
                        // Copies the photo, names, profession and address returned by the server
                        // onto the stored user and writes it back with insertUser before closing.
                        User user = getApp().getDB().getUser();
                        user.setPhoto(dto.getPhoto());
                        user.setName(dto.getName());
                        user.setNickName(dto.getNickName());
                        user.setProfession(dto.getProfession());
                        user.setAddress(dto.getAddress());
                        getApp().getDB().insertUser(user);

                        T.showShort("修改成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no upload was started.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_info;
    }
}
