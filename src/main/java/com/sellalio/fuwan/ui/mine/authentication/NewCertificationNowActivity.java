package com.sellalio.fuwan.ui.mine.authentication;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.mine.NewCertificationNowPresenter;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.view.mine.INewCertificationNowView;

import java.io.ByteArrayOutputStream;

/**
 * 实名认证: the user takes a face photo with the camera (checked by the server's face service
 * through {@code humanface}), then submits real name and ID number ({@code verifyidcard}).
 */
@Route(path = "/mine/authentication/NewCertificationNowActivity")
public class NewCertificationNowActivity extends BaseActivity<NewCertificationNowPresenter, INewCertificationNowView>
        implements INewCertificationNowView {
    private static final int REQUEST_FACE = 3;

    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.rl_face_recognition)
    RelativeLayout rlFaceRecognition;
    @BindView(R.id.iv_face_recognition)
    ImageView ivFaceRecognition;
    @BindView(R.id.tv_face_recognition)
    TextView tvFaceRecognition;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private boolean faceChecked;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_new_certification_now);
        ButterKnife.bind(this);
        setTitleText("实名认证");
        rlFaceRecognition.setOnClickListener(v -> PermissionUtils.checkPermission(this, Manifest.permission.CAMERA, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_FACE);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                toast(getString(R.string.need_camera_tips));
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(NewCertificationNowActivity.this, Manifest.permission.CAMERA, REQUEST_FACE);
            }
        }));
        tvSubmit.setOnClickListener(v -> {
            String name = etCardName.getText().toString().trim();
            String idCard = etIdCard.getText().toString().trim().toUpperCase();
            if (TextUtils.isEmpty(name)) {
                toast("请输入真实姓名");
            } else if (!idCard.matches("\\d{17}[\\dX]")) {
                toast("请输入正确的身份证号");
            } else if (!faceChecked) {
                toast("请先完成人脸识别");
            } else {
                mPresenter.verifyIdCard(name, idCard);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_FACE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_FACE);
        }
    }

    /**
     * The camera hands back a small photo in the extra "data"; it is shown and sent as a JPEG.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FACE || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        ivFaceRecognition.setImageBitmap(photo);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        mPresenter.humanface(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    @Override
    protected Class<NewCertificationNowPresenter> getPresenterClass() {
        return NewCertificationNowPresenter.class;
    }

    @Override
    protected Class<INewCertificationNowView> getViewClass() {
        return INewCertificationNowView.class;
    }

    @Override
    public void humanfaceSuccess() {
        faceChecked = true;
        tvFaceRecognition.setText("人脸识别已通过");
    }

    @Override
    public void verifyIdCardSuccess() {
        finish();
    }
}
