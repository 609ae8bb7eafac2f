package me.garsavio.G7Annotation;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

// A subclass's processor that declares no broadcast actions of its own.
public class ViewBinderTest$ChainFragment$$Processor<T extends ViewBinderTest.ChainFragment> extends V4FragmentProcessor<T> {
}
