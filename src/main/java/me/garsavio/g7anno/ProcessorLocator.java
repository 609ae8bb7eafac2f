/*
 * Finds and caches the generated processor for a runtime class. adaptProcessor checks a static map
 * keyed by nested class name; on a miss, findProperProcessor climbs superclasses, loads the first
 * "$$Processor" class it can instantiate, and links it to the processor of that class's
 * superclass, which goes back through adaptProcessor.
 */
package me.garsavio.g7anno;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

import me.garsavio.g7anno.processor.BaseProcessor;

public class ProcessorLocator {

	/**
	 * Cache shared by all lookups; only successful lookups are stored.
	 */
	private static Map<String, BaseProcessor> mProcessorMap = null;

	static {
		mProcessorMap = new TreeMap<String, BaseProcessor>();
	}

	public static BaseProcessor adaptProcessor(Class clazz) {
		if (clazz == null) {
			return null;
		}

		String key = getClassNameAsKey(clazz);
		BaseProcessor processor = mProcessorMap.get(key);
		if (processor == null) {
			processor = findProperProcessor(clazz);
			// Null results are not cached, so a class with no processor repeats the full search on
			// every call.
			if (processor != null) mProcessorMap.put(key, processor);
		}
		return processor;
	}

	/**
	 * Rebuilds the name from enclosing classes: member class Inner in p.Outer gives
	 * "p.Outer$Inner".
	 */
	private static String getClassNameAsKey(Class clazz) {
		Class superClazz = clazz.getEnclosingClass();
		Log.e("G7Anno", clazz.getName() + "'s enclosing class is " + superClazz);
		if (superClazz == null) {
			return clazz.getName();
		} else {
			return getClassNameAsKey(superClazz) + "$" + clazz.getSimpleName();
		}
	}

	// Walks up the class hierarchy until a generated "$$Processor" class is found,
	// stopping at java.* and android.* classes.
	private static BaseProcessor findProperProcessor(Class clazz) {
		BaseProcessor processor = null;
		while (clazz != null) {
			String clazzName = clazz.getName();
			if (!(clazzName.startsWith("java.") || clazzName.startsWith("android."))) {
				try {
					clazzName = getClassNameAsKey(clazz) + "$$Processor";
					Log.e("G7Anno", "class name: " + clazzName);
					Class processorClazz = Class.forName(clazzName);
					BaseProcessor result = (BaseProcessor)processorClazz.newInstance();
					// Resolving the superclass here chains processors up the hierarchy, each
					// cached on its own key.
					if (processor == null) result.setSuperProcessor(adaptProcessor(clazz.getSuperclass()));
					return result;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Load or instantiation failed, so try the next superclass.
				clazz = clazz.getSuperclass();
			} else {
				clazz = null;
			}
		}
		return null;
	}
}
