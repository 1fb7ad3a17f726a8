/*
 * Runs a serial chain of checks through ApplicationContextImpl, one id at a time, with this object
 * as the listener for each check. Callback a() schedules the next check on TaskScheduler, and b()
 * schedules onCancel, which ends the chain. Calling runNext once starts the chain.
 */
package com.nokia.maps.transit;

import com.nokia.maps.ApplicationContextImpl;
import com.nokia.maps.TaskScheduler;
import com.nokia.maps.annotation.InternalNative;

import java.util.Stack;

/**
 * CheckSequence runs ApplicationContextImpl.check serially for each given id
 * and calls onComplete when no ids are left.
 */
public abstract class CheckSequence implements ApplicationContextImpl.CheckListener {

    /**
     * Ids are popped in reverse array order: for {1, 2, 3}, id 3 is checked first.
     */
    private Stack<Integer> pendingIds = new Stack<>();

    public CheckSequence(int[] checkIds) {
        for (int checkId : checkIds) {
            pendingIds.push(checkId);
        }
    }

    @InternalNative
    @Override
    public void a() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                runNext();
            }
        });
    }

    @InternalNative
    @Override
    public void b() {
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                onCancel();
            }
        });
    }

    /**
     * With an empty array, the first call goes straight to onComplete. When ids remain, it pops
     * one and returns; the chain continues only through callback a().
     */
    public void runNext() {
        if (pendingIds.isEmpty()) {
            onComplete();
        } else {
            int first = pendingIds.pop();
            ApplicationContextImpl.getInstance().check(first, this);
        }
    }

    public abstract void onComplete();

    public abstract void onCancel();
}
