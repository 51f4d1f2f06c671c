/*
 * Returns Glide's request manager for a Context, Fragment, FragmentActivity or View, cast to
 * GlideRequests. The cast succeeds only if Glide is set up to create GlideRequests instances;
 * otherwise it throws ClassCastException.
 */
package tools.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideImageLoader {

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    public static GlideRequests with(FragmentActivity fragmentActivity) {
        return (GlideRequests) Glide.with(fragmentActivity);
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
