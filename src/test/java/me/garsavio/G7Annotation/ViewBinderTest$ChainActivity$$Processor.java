package me.garsavio.G7Annotation;

import me.garsavio.g7anno.processor.ActivityProcessor;

// A subclass's processor that declares no broadcast actions of its own.
public class ViewBinderTest$ChainActivity$$Processor<T extends ViewBinderTest.ChainActivity> extends ActivityProcessor<T> {
}
