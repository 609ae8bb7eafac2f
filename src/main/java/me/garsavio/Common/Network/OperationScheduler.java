/*
 * Adds nothing to OperationSender; it only lets old code keep using this class name with the same
 * context constructor.
 */
package me.garsavio.Common.Network;

import android.content.Context;

import me.garsavio.support.network.OperationSender;

/**
 * The old name of OperationSender.
 */
public class OperationScheduler extends OperationSender {

    public OperationScheduler(Context context) {
        super(context);
    }
}
