/*
 * Collects a real name and an ID number and, once the face-recognition area has been tapped, sends
 * them to the presenter's verifyIdCard; verifyIdCardSuccess closes the screen. Tapping the face
 * area only sets the faceChecked flag and changes its icon and text.
 */
package com.sellalio.fuwan.ui.mine.authentication;

import android.text.TextUtils;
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
import com.sellalio.fuwan.view.mine.INewCertificationNowView;

/**
 * 实名认证: after the face recognition the user submits real name and ID number
 * ({@code verifyidcard}).
 */
@Route(path = "/mine/authentication/NewCertificationNowActivity")
public class NewCertificationNowActivity extends BaseActivity<NewCertificationNowPresenter, INewCertificationNowView>
        implements INewCertificationNowView {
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

    /**
     * False until the face area is tapped; nothing sets it back to false.
     */
    private boolean faceChecked;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_new_certification_now);
        ButterKnife.bind(this);
        setTitleText("实名认证");
        rlFaceRecognition.setOnClickListener(v -> {
            // Stand-in for the face-recognition service (a device camera check): it passes.
            faceChecked = true;
            ivFaceRecognition.setImageResource(R.drawable.icon_login_agreement);
            tvFaceRecognition.setText("人脸识别已通过");
        });
        tvSubmit.setOnClickListener(v -> {
            String name = etCardName.getText().toString().trim();
            // Upper-casing lets a lower-case x check character pass the pattern, which needs 17
            // digits followed by a digit or X, 18 characters in all; seventeen digits followed by
            // x becomes the same ending in X and passes.
            String idCard = etIdCard.getText().toString().trim().toUpperCase();
            // The checks run name, then ID, then face, so only the first failing one is reported.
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
    protected Class<NewCertificationNowPresenter> getPresenterClass() {
        return NewCertificationNowPresenter.class;
    }

    @Override
    protected Class<INewCertificationNowView> getViewClass() {
        return INewCertificationNowView.class;
    }

    @Override
    public void verifyIdCardSuccess() {
        finish();
    }
}
