/*
 * Static helpers that choose which implementation to construct from a flag or from the platform
 * API level.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

public abstract class ContextFactory {

    /**
     * Returns null when diagnostics are off, so callers must handle a null provider.
     */
    public static Provider createProvider(boolean enableDiagnostics, Provider.Config providerConfig) {
        if (enableDiagnostics) {
            return new Provider(providerConfig);
        }
        return null;
    }

    /**
     * With the mode off, the provider and config are ignored and a DefaultSelector is returned.
     */
    public static Selector createSelector(boolean randomizedSelectionMode, Provider provider, SelectorConfig selectorConfig) {
        if (randomizedSelectionMode) {
            return new CompositeSelector(provider, selectorConfig);
        }
        return new DefaultSelector();
    }

    public static PresenterWrapper createPresenter(PresenterHolder presenterHolder) {
        return new PresenterWrapper(presenterHolder);
    }

    public static Renderer createRenderer(RenderContext context, RenderParams renderParams, RenderOptions renderOptions) {
        return new Renderer(context, renderParams, renderOptions);
    }

    public static RenderScript createRenderScript(Context context) {
        // createMultiContext exists only from API 23 (M), so older devices use the plain factory.
        // Newer ones get a NORMAL context with flags 0 and the app's target SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return RenderScript.create(context);
        }
        return RenderScript.createMultiContext(context, RenderScript.ContextType.NORMAL, 0, context.getApplicationInfo().targetSdkVersion);
    }

    /**
     * Both branches wrap the given wrapper with the same theme resource; the flag only picks
     * DarkThemeContext over a plain ContextThemeWrapper.
     */
    public static Context createThemedContext(ContextThemeWrapper contextThemeWrapper, int theme, boolean enableDarkTheme) {
        if (enableDarkTheme) {
            return new DarkThemeContext(contextThemeWrapper, theme);
        }
        return new ContextThemeWrapper(contextThemeWrapper, theme);
    }
}
