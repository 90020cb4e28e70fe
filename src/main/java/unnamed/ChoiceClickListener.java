/*
 * Stores the index of the clicked dialog item in a shared AtomicInteger, so any holder of the same
 * counter can read the choice later.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selectedIndex;

    public ChoiceClickListener(AtomicInteger selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        selectedIndex.set(which);
    }
}
