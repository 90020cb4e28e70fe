package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/** Puts the app's photo picker into a screen. */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /** Adds a new GalleryFragment into containerId; with addToBackStack, Back closes it again. */
    public static GalleryFragment createGalleryFragment(FragmentActivity activity, int containerId, boolean addToBackStack, Bundle arguments) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }
}
