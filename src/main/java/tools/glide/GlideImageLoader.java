package tools.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.k_2;
import androidx.fragment.app.m_2;

import com.bumptech.glide.Glide;

public final class GlideImageLoader {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(m_2 fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(k_2 fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
