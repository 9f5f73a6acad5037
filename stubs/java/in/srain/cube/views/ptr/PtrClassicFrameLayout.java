// Stand-in for ultra-ptr's PtrClassicFrameLayout in the modified form the app calls (the served 1.0.11 class lacks
// showLoadingIndicator, notifyReset and setDurationToCloseHeaderAfterComplete); build/resources.sh drops the served copy.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PtrFrameLayout with the classic header, which the app can also refresh, reset and time from code.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    /** Shows the header refreshing, as a pull would, and starts the refresh. */
    public void showLoadingIndicator() {
        autoRefresh();
    }

    /** Ends a refresh still running, so that the frame is back at rest. */
    public void notifyReset() {
        if (isRefreshing()) {
            refreshComplete();
        }
    }

    /** How long the header takes to close once a refresh is complete. */
    public void setDurationToCloseHeaderAfterComplete(int duration) {
        setDurationToCloseHeader(duration);
    }
}
