package unnamed;

/**
 * Receives input callbacks: pointer moves and clicks, keys, and visibility and active-state
 * changes. Positions pack x in the upper 16 bits and y in the lower 16.
 */
interface EventListener2 {

    void onVisibility(boolean visible, int check);

    void onMove(int position, int arg1, int arg2);

    void onActiveChanged(boolean active);

    void onClick(int position, int arg1, int arg2);

    void onKey(int position, int arg1, int arg2, byte check);
}
