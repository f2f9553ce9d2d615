/*
 * Forwards each incoming message to the target task queue, wrapped in a MessageTask that also
 * carries this dispatcher. The task code comes only from index: 0 through 7 map in order to 19
 * through 26, and every other index, negative ones included, maps to 27.
 */
package app.ad;

import dispatch.TaskQueue;

public final class MessageDispatcher implements MessageHandler {
    /**
     * Every index posts to this same queue. Only the task code differs between dispatchers.
     */
    public final TaskQueue target;
    public final int index;

    public MessageDispatcher( TaskQueue target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message m) {
        switch(this.index) {
            case 0:
                TaskQueue.post(this.target, new MessageTask(19, this, m));
                return;
            case 1:
                TaskQueue.post(this.target, new MessageTask(20, this, m));
                return;
            case 2:
                TaskQueue.post(this.target, new MessageTask(21, this, m));
                return;
            case 3:
                TaskQueue.post(this.target, new MessageTask(22, this, m));
                return;
            case 4:
                TaskQueue.post(this.target, new MessageTask(23, this, m));
                return;
            case 5:
                TaskQueue.post(this.target, new MessageTask(24, this, m));
                return;
            case 6:
                TaskQueue.post(this.target, new MessageTask(25, this, m));
                return;
            case 7:
                TaskQueue.post(this.target, new MessageTask(26, this, m));
                return;
            default:
                TaskQueue.post(this.target, new MessageTask(27, this, m));
                return;
        }
    }
}
