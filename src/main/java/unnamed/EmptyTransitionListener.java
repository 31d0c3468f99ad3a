/*
 * Implements the start, end, pause and resume callbacks of TransitionHost.TransitionListener with
 * empty bodies, for callers that must pass a listener but need no reaction.
 */
package unnamed;

public class EmptyTransitionListener implements TransitionHost.TransitionListener {
    @Override
    public void onTransitionStart(TransitionHost transitionHost) {

    }

    @Override
    public void onTransitionEnd(TransitionHost transitionHost) {

    }

    @Override
    public void onTransitionPause(TransitionHost transitionHost) {

    }

    @Override
    public void onTransitionResume(TransitionHost transitionHost) {

    }
}
