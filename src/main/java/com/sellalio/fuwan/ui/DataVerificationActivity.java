package com.sellalio.fuwan.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.fuwan.R;

/**
 * 资料审核页面: shown after login or registration while the account is under review.
 */
@Route(path = RoutePath.DataVerificationActivity)
public class DataVerificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_verification);
    }
}
