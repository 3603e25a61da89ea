package com.tokopedia.academy.ui;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

import app.binding.ErrorBinding;
import app.binding.MainBinding;
import app.ui.MainPageListener;
import app.ui.MainProgressListener;
import app.web.AcademyWebViewClient;
import app.web.FullscreenChromeClient;
import app.web.HomeUrlLoader;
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

        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Requested-With", getPackageName());
        AcademyWebViewClient client = new AcademyWebViewClient(this, headers);
        client.listener = new MainPageListener(this);
        FullscreenChromeClient chromeClient = new FullscreenChromeClient(this);
        chromeClient.progressListener = new MainProgressListener(this);
        binding.webView.setWebViewClient(client);
        binding.webView.setWebChromeClient(chromeClient);
        new HomeUrlLoader(binding.webView, client).run();
    }

    public void updateSwipeRefreshEnabled() {
    }
}
