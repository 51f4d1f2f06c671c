/*
 * Binds a VideoF's views for two parallel slots and releases them in unbind. Each slot has a
 * container, an intimacy text, a uid text, a level icon and a clickable name, and two CgView
 * fields are bound as well. The constructor looks up each id in the source view and assigns it to
 * the target, adding click listeners to both name views. unbind clears every field and listener
 * and may run only once.
 */
package room.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renqiqu.live.R;

import room.view.CgView;

public class VideoF_ViewBinding implements Unbinder {
    private VideoF target;

    private View viewName1;

    private View viewName2;

    public VideoF_ViewBinding(final VideoF target, View source) {
        // The target is kept so unbind can null its fields; being non-null also marks that unbind
        // has not run yet.
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted description names the field in that error.
        target.ly1 = Utils.findRequiredViewAsType(source, R.id.ly1, "field 'ly1'", ViewGroup.class);
        target.vIntimacy1 = Utils.findRequiredViewAsType(source, R.id.intimacy1, "field 'vIntimacy1'", TextView.class);
        target.vUid1 = Utils.findRequiredViewAsType(source, R.id.uid1, "field 'vUid1'", TextView.class);
        target.levelIcon1 = Utils.findRequiredViewAsType(source, R.id.consume_level1, "field 'levelIcon1'", ImageView.class);
        // The name view is found and cast in separate steps because it serves both as a field and
        // as a click target.
        view = Utils.findRequiredView(source, R.id.tv_name1, "field 'vName1' and method 'showAnchorInfoDF'");
        target.vName1 = Utils.castView(view, R.id.tv_name1, "field 'vName1'", TextView.class);
        // Kept here so unbind can detach the listener after the target's field has been nulled.
        viewName1 = view;
        view.setOnClickListener(new ShowAnchorInfoOneClickListener(this, target));

        target.ly2 = Utils.findRequiredViewAsType(source, R.id.ly2, "field 'ly2'", ViewGroup.class);
        target.vIntimacy2 = Utils.findRequiredViewAsType(source, R.id.intimacy2, "field 'vIntimacy2'", TextView.class);
        target.vUid2 = Utils.findRequiredViewAsType(source, R.id.uid2, "field 'vUid2'", TextView.class);
        target.levelIcon2 = Utils.findRequiredViewAsType(source, R.id.consume_level2, "field 'levelIcon2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_name2, "field 'vName2' and method 'showAnchorInfoDF'");
        target.vName2 = Utils.castView(view, R.id.tv_name2, "field 'vName2'", TextView.class);
        viewName2 = view;
        // Slot two gets its own listener class, so taps on the two names reach different handlers.
        view.setOnClickListener(new ShowAnchorInfoTwoClickListener(this, target));

        target.vCg1 = Utils.findRequiredViewAsType(source, R.id.cg1, "field 'vCg1'", CgView.class);
        target.vCg2 = Utils.findRequiredViewAsType(source, R.id.cg2, "field 'vCg2'", CgView.class);
    }

    @Override
    public void unbind() {
        VideoF target = this.target;
        // A second call throws, since target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ly1 = null;
        target.vIntimacy1 = null;
        target.vUid1 = null;
        target.levelIcon1 = null;
        target.vName1 = null;
        target.ly2 = null;
        target.vIntimacy2 = null;
        target.vUid2 = null;
        target.levelIcon2 = null;
        target.vName2 = null;
        target.vCg1 = null;
        target.vCg2 = null;

        // Listeners are removed from the stored views so those views no longer hold this binding
        // or the target.
        viewName1.setOnClickListener(null);
        viewName1 = null;
        viewName2.setOnClickListener(null);
        viewName2 = null;
    }
}
