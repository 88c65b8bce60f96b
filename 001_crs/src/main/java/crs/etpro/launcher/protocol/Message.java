package crs.etpro.launcher.protocol;

/**
 * A framed protocol message: the two-byte header built from its body, followed by the body bytes.
 */
public class Message {

    private Body body;

    public Message(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public byte[] toData() {
        // The header takes its length from toDataLenght, so that must equal toData().length.
        byte[] headerData = new Header(body.getMessageType(), body.toDataLenght()).toData();
        byte[] bodyData = body.toData();
        // Example: a 9-byte CONNECT_ANSWER body gives 2 + 9 = 11 bytes.
        byte[] data = new byte[headerData.length + bodyData.length];
        System.arraycopy(headerData, 0, data, 0, headerData.length);
        System.arraycopy(bodyData, 0, data, headerData.length, bodyData.length);
        return data;
    }

    @Override
    public String toString() {
        return "Message [body=" + body + "]";
    }

}
