/*
 * Builds a dialog's view tree: createView inflates R.layout.dialog_view, applies the background
 * resource set through setVisibilityState, forwards key events from the content container to the
 * stored listener, inserts the content view, and then looks up the header and footer containers.
 * bindView adds a header view and setView adds a footer view; both need createView to have run,
 * because the containers are null until then. setVisibilityState must come before createView to
 * take effect.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ir.vallavia.driver.R;

public class DialogViewHolder implements ViewSurface {
    private View contentView;
    private View.OnKeyListener keyListener;
    private int backgroundResId;
    private View headerView;
    private View footerView;
    private int layoutResId;
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;

    public DialogViewHolder(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * When layoutResId is -1 the existing contentView is reused; it is first detached from any old
     * parent, since addView throws IllegalStateException for a view that already has a parent.
     */
    private void inflateContent(LayoutInflater inflater, ViewGroup parent, ViewGroup parentContainer) {
        if (layoutResId != -1) {
            // attachToRoot is false, so the parent only supplies layout params, and the view is
            // added to parentContainer below.
            contentView = inflater.inflate(layoutResId, parent, false);
        } else {
            ViewParent contentParent = contentView.getParent();
            if (contentParent != null) {
                ViewGroup vp = (ViewGroup) contentParent;
                vp.removeView(contentView);
            }
        }
        parentContainer.addView(contentView);
    }

    @Override
    public void setView(View view) {
        if (view == null) {
            return;
        }
        footerContainer.addView(view);
        footerView = view;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View mView = inflater.inflate(R.layout.dialog_view, container, false);
        View outmostView = mView.findViewById(R.id.dialogplus_outmost_container);
        // backgroundResId stays 0 if setVisibilityState was never called, and
        // setBackgroundResource(0) removes the background.
        outmostView.setBackgroundResource(backgroundResId);
        ViewGroup parentContainer = (ViewGroup) mView.findViewById(R.id.dialogplus_view_container);
        parentContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event that reaches the container before setOnKeyListener is called
                // throws here.
                if (keyListener == null) {
                    throw new NullPointerException("keyListener should not be null");
                }
                //noinspection UnnecessaryLocalVariable
                boolean consumed = keyListener.onKey(v, keyCode, event);
                return consumed;
            }
        });

        // add contentView to parentContainer
        inflateContent(inflater, container, parentContainer);

        headerContainer = mView.findViewById(R.id.dialogplus_header_container);
        footerContainer = mView.findViewById(R.id.dialogplus_footer_container);
        return mView;
    }

    @Override
    public void bindView(View view) {
        if (view == null) {
            return;
        }
        headerContainer.addView(view);
        headerView = view;
    }

    @Override
    public void setVisibilityState(int visibilityState) {
        // Stored as the background resource id, used only by the next createView call.
        backgroundResId = visibilityState;
    }
}
