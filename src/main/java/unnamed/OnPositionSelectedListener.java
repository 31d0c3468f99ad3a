/*
 * Callback that receives the index of a selected position.
 */
package unnamed;

public interface OnPositionSelectedListener {

    void onPositionSelected(int position);
}
