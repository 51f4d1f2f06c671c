/*
 * Loads a path as a Bitmap into an ImageView through GlideImageLoader, for room backgrounds and
 * for avatars. If starting the load throws, the view gets a fixed mipmap resource instead;
 * failures Glide reports later arrive through Glide, not this catch.
 */
package tools.glide;

import android.content.Context;
import android.widget.ImageView;

import com.renqiqu.live.R;

public class ImageLoader
{


    public static void loadRoomBackground(Context context, String path, ImageView imageView) {

        try
        {
            GlideImageLoader.with(context).asBitmap().load(path)
                    .into(imageView);
        }catch (Exception e)
        {
            // Skips the fallback when there is no view to set it on.
            if(imageView != null)
            {
                imageView.setImageResource(R.mipmap.action_room_bg);
            }
        }
    }

    public static void loadAvatar(Context context, String path, ImageView imageView) {

        try
        {
            GlideImageLoader.with(context).asBitmap().load(path)
                    .into(imageView);
        }catch (Exception e)
        {
            if(imageView != null)
            {
                // Default avatar image used when the avatar load throws.
                imageView.setImageResource(R.mipmap.defaulthead);
            }
        }
    }
}
