package stub;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.bson.BinData;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.exception.MongoServerError;
import io.netty.channel.Channel;
import java.security.MessageDigest;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

// Stand-in for the MongoDB server: mongo-java-server's in-memory backend with a SCRAM-SHA-1 login for one user.
public class MongoServerStandIn extends MemoryBackend {
    private final String salt = UUID.randomUUID().toString().replace("-", "");
    private final byte[] clientKey;
    private final Mac storedKeyMac;
    private final Mac serverKeyMac;
    private final Map<Channel, String> conversations = new HashMap<>();

    public MongoServerStandIn(String user, String password) throws Exception {
        String hashed = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest((user + ":mongo:" + password).getBytes()));
        Mac salted = mac(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(hashed.toCharArray(), Base64.getDecoder().decode(salt), 10000, 160)).getEncoded());
        clientKey = salted.doFinal("Client Key".getBytes());
        storedKeyMac = mac(MessageDigest.getInstance("SHA-1").digest(clientKey));
        serverKeyMac = mac(salted.doFinal("Server Key".getBytes()));
    }

    public static void main(String[] args) throws Exception {
        new MongoServer(new MongoServerStandIn(args[0], args[1])).bind("127.0.0.1", 27017);
    }

    @Override
    public synchronized Document handleCommand(Channel channel, String databaseName, String command, Document query) {
        if (!command.startsWith("sasl")) {
            return super.handleCommand(channel, databaseName, command, query);
        }
        String payload = new String(((BinData) query.get("payload")).getData());
        String answer;
        if (command.equals("saslStart")) {
            answer = "r=" + payload.substring(payload.indexOf(",r=") + 3) + UUID.randomUUID() + ",s=" + salt + ",i=10000";
            conversations.put(channel, payload.substring(3) + "," + answer);
        } else {
            int proofStart = payload.indexOf(",p=");
            byte[] authMessage = (conversations.remove(channel) + "," + payload.substring(0, proofStart)).getBytes();
            byte[] proof = Base64.getDecoder().decode(payload.substring(proofStart + 3));
            byte[] signature = storedKeyMac.doFinal(authMessage);
            for (int i = 0; i < signature.length; i++) {
                proof[i] ^= signature[i];
            }
            if (!MessageDigest.isEqual(proof, clientKey)) {
                throw new MongoServerError(18, "AuthenticationFailed", "Authentication failed.");
            }
            answer = "v=" + Base64.getEncoder().encodeToString(serverKeyMac.doFinal(authMessage));
        }
        return new Document("conversationId", 1).append("done", command.equals("saslContinue"))
                .append("payload", new BinData(answer.getBytes())).append("ok", 1);
    }

    private static Mac mac(byte[] key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        return mac;
    }
}
