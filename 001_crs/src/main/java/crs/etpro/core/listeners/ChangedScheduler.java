/*
 * Hands field changes to a background worker. The lazily built singleton owns one shared queue,
 * starts one consumer thread on it, and registers a shutdown hook that interrupts that thread.
 * Callers only enqueue.
 */
package crs.etpro.core.listeners;

import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.PropertyUpdater;

public class ChangedScheduler {

    private final FieldQueue queue;

    private ChangedScheduler(FieldQueue queue) {
        this.queue = queue;
    }
    /**
     * Built once, under the class lock held by singleton(), and reused after that.
     */
    private static ChangedScheduler producer = null;

    public synchronized static ChangedScheduler singleton() {
        if (producer == null) {
            FieldQueue queue = new FieldQueue();
            producer = new ChangedScheduler(queue);
            final ConsumerThread consumer = new ConsumerThread(queue);
            consumer.start();
            Runtime.getRuntime().addShutdownHook(new Thread() {

                @Override
                public void run() {
                    consumer.interrupt();
                }
            });

        }
        return producer;

    }

    public void updateDevice(IField field, IChangedManager listener, PropertyUpdater propertyUpdater) {
        // Returns at once; the field, the manager to notify and the updater travel together as one
        // Update.
        queue.add(new Update(field, listener, propertyUpdater));
    }
}
