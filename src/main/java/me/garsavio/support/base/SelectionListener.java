/*
 * Callback that receives one selected value of type T.
 */
package me.garsavio.support.base;

public interface SelectionListener<T> {

	public void onSelected(T t);

}
