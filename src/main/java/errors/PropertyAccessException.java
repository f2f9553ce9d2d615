package errors;

import kotlin.jvm.internal.Intrinsics;

// Классс ошибок доступа к переменным
public final class PropertyAccessException extends Exception {
    // Исходная ошибка доступа; при виде 1 — с пояснением про недоступный делегат
    public PropertyAccessException(IllegalAccessException e, int kind) {
        super(describe(e, kind), e);
    }

    // Сообщение
    public PropertyAccessException(String msg, int kind) {
        // The kind argument is ignored by this constructor, and msg must not be null.
        super(requireMessage(msg));
    }

    // Соо-ние и ошибка
    public PropertyAccessException(String msg, Exception e) {
        super(requireMessage(msg), e);
    }

    /**
     * Rejects a null message before the superclass constructor runs.
     */
    private static String requireMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return msg;
    }

    // Без пояснения сообщением служит сама причина, как в Exception(Throwable)
    private static String describe(IllegalAccessException e, int kind) {
        // Any kind other than 1 keeps the cause's own text, and a null cause gives a null message.
        if (kind != 1) {
            return e == null ? null : e.toString();
        }
        return "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible";
    }
}
