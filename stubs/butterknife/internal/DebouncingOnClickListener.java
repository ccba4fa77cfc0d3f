// Stand-in for ButterKnife (butterknife runtime 10.x): click listener that forwards every click to doClick (no debounce).
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // Unlike this stub, ButterKnife drops further clicks until its posted re-enable runs.
        doClick(v);
    }

    public abstract void doClick(View v);
}
