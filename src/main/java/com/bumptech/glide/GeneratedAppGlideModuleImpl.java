/*
 * Forwards each generated-module hook to one tools.glide.AppGlideModule instance: options,
 * component registration and manifest parsing all go to it. No module classes are excluded, and
 * request managers are built as GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import tools.glide.GlideRequests;

/**
 * Glide loads this class by name. It applies tools.glide.AppGlideModule and makes Glide.with hand
 * out GlideRequests, which tools.glide.GlideImageLoader casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final tools.glide.AppGlideModule appGlideModule = new tools.glide.AppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The GlideRequests constructor matches the factory's build parameters (Glide, Lifecycle,
        // RequestManagerTreeNode, Context).
        return GlideRequests::new;
    }
}
