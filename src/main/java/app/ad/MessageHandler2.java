/*
 * Dispatches controller messages by a mode fixed at construction. Depending on the mode, it
 * replies directly, posts tasks, queues messages on the registry, sets the global log level or
 * submits work to a shared executor.
 */
package app.ad;

import java.util.concurrent.RejectedExecutionException;
import java.util.zip.CRC32;

import json.JsonList;
import logging.LogMessages;

public final class MessageHandler2 implements MessageHandler {
    public final int mode;

    public MessageHandler2(int i) {
        this.mode = i;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0: {
                AdJsonObject reply = new AdJsonObject();
                com.bumptech.glide.f_2.s(reply, "success", true);
                message.reply(reply).send();
                return;
            }
            case 1:
                AdUtils.post(new ReplyTask(message, 0));
                return;
            case 2:
                AdRegistry.getInstance().queueMessage(message);
                return;
            case 3:
                LogLevel.level = message.body.optInt("level");
                return;
            case 4: {
                // Each update(int) uses only a char's low 8 bits, so characters above 255 are
                // truncated. The int cast below turns values over 2^31-1 negative, so 0xFFFFFFFF
                // is sent as -1.
                CRC32 crc32 = new CRC32();
                String data = message.body.optString("data");
                int length = data.length();
                for (int i = 0; i < length; i++) {
                    crc32.update(data.charAt(i));
                }
                AdJsonObject reply = new AdJsonObject();
                com.bumptech.glide.f_2.r((int) crc32.getValue(), reply, "crc32");
                message.reply(reply).send();
                return;
            }
            case 5: {
                AdJsonObject reply = new AdJsonObject();
                com.bumptech.glide.f_2.j(reply, "sha1", AdUtils.sha1(message.body.optString("data")));
                message.reply(reply).send();
                return;
            }
            case 6: {
                // A count of 0 or below skips the loop and replies with an empty uuids list. A
                // count of 3 gives three fresh random UUIDs.
                int count = message.body.optInt("number");
                AdJsonObject reply = new AdJsonObject();
                JsonList uuids = com.bumptech.glide.f_2.d();
                for (int i = 0; i < count; i++) {
                    uuids.add(AdUtils.randomUuid());
                }
                com.bumptech.glide.f_2.i(reply, "uuids", uuids);
                message.reply(reply).send();
                return;
            }
            case 7:
                AdRegistry.getInstance().processQueue();
                return;
            case 8: {
                // Nothing is replied here. The type and message text are handed to a posted task,
                // so the handling happens later.
                AdJsonObject body = message.body;
                String type = body.optString("type");
                AdUtils.post(new MessageTask(type, body.optString("message"), 0));
                return;
            }
            default: {
                // Runs the reply task on the shared executor. Only a rejected submission counts as
                // failure, and it leads to a logged warning and a call to disable.
                ReplyTask replyTask = new ReplyTask(message, 1);
                boolean submitted = true;
                try {
                    AdUtils.executor.execute(replyTask);
                } catch (RejectedExecutionException ignored) {
                    submitted = false;
                }
                if (!submitted) {
                    String text = ((StringBuilder) LogMessages.create(20, 0, "Error retrieving device info, disabling AdColony.").builder)
                            .toString();
                    com.facebook.appevents.h_2.g().getLogger().log(text, 0, 0, true);
                    Disabler.disable();
                    return;
                }
                return;
            }
        }
    }

    // Mode 8 handles custom messages sent by the controller.
    public MessageHandler2() {
        // mode is set before this instance is passed on under the controller_send key, so calls
        // made through that reference already see mode 8.
        this.mode = 8;
        com.facebook.appevents.h_2.c("CustomMessage.controller_send", this);
    }
}
