package com.tokopedia.academy.ui;

import android.app.Activity;
import android.os.Bundle;

import app.binding.ErrorBinding;
import app.binding.MainBinding;
import com.tokopedia.academy.R;

public class MainActivity extends Activity {
    public MainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new MainBinding(findViewById(R.id.contentRefresh),
                new ErrorBinding(findViewById(R.id.error), findViewById(R.id.btn_retry),
                        findViewById(R.id.errorContainer), findViewById(R.id.errorTitle), findViewById(R.id.errorMessage)),
                findViewById(R.id.shimmer), findViewById(R.id.swipeRefresh), findViewById(R.id.webView));
    }

    public void updateSwipeRefreshEnabled() {
    }
}
