/*
 * A FIFO of pending updates shared between producers and the consumer. Every method locks the
 * instance. remove polls without waiting and returns null when the queue is empty.
 */
package crs.etpro.core.listeners;

import crs.etpro.model.knx.beans.Address;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FieldQueue {

    private BlockingQueue<Update> queue;

    public FieldQueue() {
        queue = new LinkedBlockingQueue<Update>();
    }

    public synchronized void add(Update update) {
        queue.add(update);
    }

    /**
     * Rebuilds the queue, keeping in order every update whose field address differs. Example: [A1,
     * B, A2] cleared for A leaves [B]. The address must be non-null.
     */
    public synchronized void clear(Address address) {
        BlockingQueue<Update> newQueue = new LinkedBlockingQueue<Update>();
        Update remove;
        while (!queue.isEmpty()) {
            remove = queue.remove();
            if (!address.equals(remove.getField().getDeviceAddress())) {
                newQueue.add(remove);
            }
        }
        queue = newQueue;
    }

    public synchronized Update remove() throws InterruptedException {
        return queue.poll();
    }
}
