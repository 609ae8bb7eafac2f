/*
 * View holder that can take one extra parameter; initParam ignores it unless overridden.
 */
package me.garsavio.support.base;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;

/**
 * 带参数的View Holder
 *
 */
public abstract class ParamViewHolder<T> extends G7ViewHolder<T> {
	public void initParam(Object param) {
	}
}
