package listener;

/**
 * Listener for the selected state of list data (BaseAdapter.setOnSelectStateListener).
 */
public interface OnSelectStateListener<T> {
}
