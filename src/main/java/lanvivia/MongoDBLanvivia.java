/*
 * Wraps a MongoDB client bound to one database. The constructor builds the client with a single
 * credential and resolves the database handle. connect() stores a snapshot of the collection
 * descriptors, getCollectionList() renders their names, and modifyCollection() inserts documents.
 * Call connect() before getCollectionList(), because the loop reads the list that connect() fills.
 */
package lanvivia;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import java.util.List;

import org.bson.Document;

public class MongoDBLanvivia {
    private MongoClient mongoClient;
    private MongoDatabase database;
    private List<Document> collectionList;

    public MongoDBLanvivia(String server, String username, String password, String databaseName) {

        MongoClientOptions options = MongoClientOptions.builder().build();

        // The credential names databaseName as its authentication database, so the user must be
        // defined in that database.
        MongoCredential credential = MongoCredential.createCredential(username, databaseName, password.toCharArray());

        // The port is fixed at MongoDB's default 27017; only the host comes from the caller.
        ServerAddress serverAddress = new ServerAddress(server, 27017);

        // Fully qualified: lanvivia.ArrayList would otherwise shadow java.util.ArrayList
        List<MongoCredential> credentials = new java.util.ArrayList<>();
        credentials.add(credential);

        mongoClient = new MongoClient(serverAddress, credentials, options);
    
        database = mongoClient.getDatabase(databaseName);
    }

    public void connect() {
    
        // Each call reads every collection descriptor into memory and replaces the previous
        // snapshot.
        collectionList = database.listCollections().into(new java.util.ArrayList<>());
    }

    public String getCollectionList() {

        StringBuilder collectionListStr = new StringBuilder();
    
        // Each descriptor's "name" field becomes one line, so collections a and b give "a\nb\n".
        // An empty database gives "".
        for (Document collection : collectionList) {

            collectionListStr.append(collection.getString("name")).append("\n");
        }
    
        return collectionListStr.toString();
    }

    public void modifyCollection(String collectionName, String data) {

        MongoCollection<Document> collection = database.getCollection(collectionName);
    
        // No existing document is changed; each call inserts a new one holding the string under
        // key "data".
        Document document = new Document("data", data);

        collection.insertOne(document);
    }
}
