/*
 * Applies a typed server address as the app's request host. On each text change it trims the text,
 * saves a non-blank result through ServerConfig, copies ServerConfig.baseUrl into the AppConfig
 * returned by RequestFactory.initAppContext, marks that config ready and shows a toast with the
 * address. It runs on every keystroke, so each intermediate non-blank value is saved and applied
 * in turn.
 */
package app.me.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.config.ServerConfig;
import app.config2.AppConfig;
import app.ui.fragment.BaseFragment;

import app.toast.ToastUtils;
import app.net.util.RequestFactory;

import com.jalsara.mbdh.main.LuxuryFragment;

import org.jetbrains.annotations.Nullable;

public final class ServerAddressWatcher implements TextWatcher {
    public final LuxuryFragment fragment;

    @Override
    public void afterTextChanged(@Nullable Editable s) {  }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // trim characters <= ' ' from both ends
        int begin = 0;
        int end = text.length() - 1;
        boolean beginFound = false;

        // Example: for "  ab " begin moves from 0 to 2, then end moves from 4 to 3, giving "ab";
        // all-blank text leaves begin past end and an empty result.
        while (begin <= end) {
            boolean isWhitespace = (beginFound ? text.charAt(end) : text.charAt(begin)) <= 32;
            if (beginFound) {
                if (!isWhitespace) {
                    break;
                }
                --end;
                continue;
            }
            if (isWhitespace) {
                ++begin;
                continue;
            }
            beginFound = true;
        }
        String trimmed = text.subSequence(begin, end + 1).toString();
        if (TextUtils.isEmpty(trimmed)) {
            return;
        }
        ServerConfig.INSTANCE.saveBaseUrl(this.fragment.getHostActivity(), trimmed);
        BaseFragment baseFragment = this.fragment;
        // The host comes from the static baseUrl read after saving, not directly from trimmed.
        String baseUrl = ServerConfig.baseUrl;
        AppConfig config = RequestFactory.initAppContext(baseFragment.getHostActivity());
        config.setHost(baseUrl);
        config.setReady();
        ToastUtils.showToast(this.fragment.getHostActivity(), "===当前接口地址" + ServerConfig.baseUrl + "===");
        String currentUrl = ServerConfig.baseUrl;
    }

    public ServerAddressWatcher(LuxuryFragment fragment) {
        this.fragment = fragment;
    }
}
