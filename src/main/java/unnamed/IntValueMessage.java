/*
 * Holds a single int as a protobuf-lite style message with one shared default instance. The static
 * block creates and registers that default, so it exists before any Builder copies from it.
 * dispatch maps each generic operation code through MessageMethodMap.ORDINALS and answers it, and
 * getValue reads the lone field.
 */
package unnamed;

public final class IntValueMessage extends ProtoMessage<IntValueMessage, IntValueMessage.Builder> implements ProtoMessageOrBuilder {
    public static final IntValueMessage DEFAULT_INSTANCE;
    public static volatile ProtoParser<IntValueMessage> PARSER;
    // Looked up by name through the message info in dispatch.
    public int zzgun;

    public static final class Builder extends ProtoMessage.Builder<IntValueMessage, Builder> implements ProtoMessageOrBuilder {
        public Builder() {
            // Both constructors start from the shared default instance, and the MessageMethodMap
            // argument is ignored.
            super(IntValueMessage.getDefaultInstanceInternal());
        }

        public Builder(MessageMethodMap methodMap) {
            this();
        }
    }


    @Override
    public final Object dispatch(int operation, Object param1, Object param2) {
        // operation is 1-based, so it is shifted down by one before indexing ORDINALS, and any
        // mapped value outside 1 to 7 throws.
        switch (MessageMethodMap.ORDINALS[operation - 1]) {
            case 1:
                return new IntValueMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] fieldInfo = {"zzgun"};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // This is double-checked locking: the volatile PARSER is read once without the
                // lock and then rechecked inside it, so concurrent first calls still create only
                // one parser.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (IntValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessage.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        IntValueMessage intValueMessage = new IntValueMessage();
        DEFAULT_INSTANCE = intValueMessage;
        ProtoMessage.registerDefaultInstance(IntValueMessage.class, intValueMessage);
    }

    public static IntValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IntValueMessage getDefaultInstanceInternal() {
        return DEFAULT_INSTANCE;
    }

    public final int getValue() {
        return this.zzgun;
    }
}
