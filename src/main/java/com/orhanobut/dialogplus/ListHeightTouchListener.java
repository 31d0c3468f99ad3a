/*
 * Lets the user resize a panel that holds a list by dragging it, changing its FrameLayout height
 * between minHeight and maxHeight. onTouch first passes each event through a gesture detector and
 * checks the list's scroll state. It then sends move events to onDrag, which makes the panel
 * follow the finger, and the up event to onRelease, which snaps the panel to full or minimum
 * height. touchStartY, draggingDown and isExpanded carry state from one event to the next, and
 * touchStartY holds -1 between gestures.
 */
package com.orhanobut.dialogplus;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;

class ListHeightTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private final int gravity;
    private final AbsListView listView;
    private final int maxHeight;
    private final int minHeight;
    private final View panel;
    private FrameLayout.LayoutParams panelLayoutParams;
    /**
     * Set in onScroll to true when the scroll distance in y is positive, meaning the finger moved
     * up since the previous scroll callback.
     */
    private boolean scrollingUp;
    /**
     * True when the last onDrag step moved the finger up the screen (raw y fell); onRelease reads
     * it to pick the snap target.
     */
    private boolean draggingDown;
    private float touchStartY;
    /**
     * True while the height equals maxHeight; while it holds, onTouch can leave gestures to the
     * list.
     */
    private boolean isExpanded;

    private ListHeightTouchListener(Context context, AbsListView listView, View view, int gravity, int maxHeight,  int minHeight) {
        this.listView = listView;
        this.panel = view;
        this.gravity = gravity;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        panelLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                scrollingUp = f2 > 0.0f;
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A tap returns true here, so onTouch reports the event as unhandled and it
                // reaches other handlers instead of starting a drag.
                return true;
            }
        });
    }

    public static ListHeightTouchListener create(Context context, AbsListView listView, View view, int gravity, int maxHeight, int minHeight) {
        return new ListHeightTouchListener(context, listView, view, gravity, maxHeight, minHeight);
    }

    private void onDrag(View view, MotionEvent motionEvent) {
        // -1 means no gesture is in progress, so the first move after a release measures from its
        // own position and gives a zero step.
        if (touchStartY == -1.0f) {
            touchStartY = motionEvent.getRawY();
        }
        // Example: start 500, now 470 gives rawY 30, a 30px upward move. With BOTTOM gravity the
        // height grows by 30; with TOP gravity the sign flips and it shrinks by 30.
        float rawY = touchStartY - motionEvent.getRawY();
        draggingDown = rawY > 0.0f;
        if (gravity == Gravity.TOP) {
            rawY = -rawY;
        }
        touchStartY = motionEvent.getRawY();
        FrameLayout.LayoutParams layoutParams = panelLayoutParams;
        int i = (int) rawY;
        int i2 =  layoutParams.height + i;
        int i3 = maxHeight;
        // Clamp to the range: 590 plus 30 is capped at a maxHeight of 600, and with a minHeight of
        // 200 a result of 180 becomes 200.
        if (i2 > i3) {
            i2 = i3;
        }
        int i4 = minHeight;
        if (i2 >= i4) {
            i4 = i2;
        }
        layoutParams.height = i4;
        panel.setLayoutParams(layoutParams);
        isExpanded = panelLayoutParams.height == maxHeight;
    }

    /**
     * If the last step did not move the finger up but the panel is still above four fifths of
     * maxHeight, it snaps open. Otherwise, an upward last step opens it unless the height is
     * within 50px of minHeight, and a last step that was not upward collapses it to minHeight.
     */
    private void onRelease(View view, MotionEvent motionEvent) {
        touchStartY = -1.0f;
        if (!draggingDown && panelLayoutParams.height < maxHeight) {
            // Example: a maxHeight of 1000 gives 800, so a release at 850 snaps to 1000, while one
            // at 700 falls through to the collapse branches.
            int maxHeight4 = (maxHeight * 4) / 5;
            if (panelLayoutParams.height > maxHeight4) {
                Utils.animateContent(panel, maxHeight, new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isExpanded = true;
                    }
                });
                return;
            }
        }
        if (draggingDown && panelLayoutParams.height > minHeight + 50) {
            Utils.animateContent(panel, maxHeight, new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    isExpanded = true;
                }
            });
        } else if (draggingDown && panelLayoutParams.height <= minHeight + 50) {
            Utils.animateContent(panel, minHeight, new SimpleAnimationListener());
        } else if (!draggingDown && panelLayoutParams.height > minHeight) {
            Utils.animateContent(panel, minHeight, new SimpleAnimationListener());
        }
    }



    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return false;
        }
        // Once the panel is expanded, an upward scroll or a list not at its top belongs to the
        // list, so the panel stops reacting.
        if ((scrollingUp || !Utils.listIsAtTop(listView)) && isExpanded) {
            return false;
        }
        int action = motionEvent.getAction();
        // 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
        if (action == 0) {
            touchStartY = motionEvent.getRawY();
            return true;
        } else if (action == 1) {
            onRelease(view, motionEvent);
            return true;
        } else if (action == 2) {
            FrameLayout.LayoutParams layoutParams = panelLayoutParams;
            int height = layoutParams.height;
            if (height != maxHeight) {
                onDrag(view, motionEvent);
                return true;
            }
            // At full height, a move lowers the height by one pixel and is left to the list; the
            // next move sees a height below maxHeight and drags again.
            layoutParams.height =  height - 1;
            panel.setLayoutParams(layoutParams);
            return false;
        } else {
            return true;
        }
    }
}
