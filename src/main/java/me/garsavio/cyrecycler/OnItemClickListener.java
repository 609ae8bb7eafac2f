/*
 * Single-method callback taking an item position and its data object.
 */
package me.garsavio.cyrecycler;

public interface OnItemClickListener {
    void onItemClick(int position, Object data);
}
