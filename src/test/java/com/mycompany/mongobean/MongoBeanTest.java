package com.mycompany.mongobean;

import static org.junit.Assert.assertEquals;

import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoSecurityException;
import de.bwaldvogel.mongo.MongoServer;
import java.awt.Container;
import java.awt.Frame;
import javax.swing.*;
import lanvivia.MongoDBLanvivia;
import org.junit.*;
import stub.MongoServerStandIn;
import vista.MongoDBGUI;

public class MongoBeanTest {
    private static MongoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MongoServer(new MongoServerStandIn("grup3", "secret"));
        server.bind("127.0.0.1", 27017);
    }

    @AfterClass
    public static void stopServer() {
        server.shutdownNow();
    }

    @Test
    public void modifyCollectionInsertsData() {
        new MongoDBLanvivia("localhost", "grup3", "secret", "botiga").modifyCollection("alumnes", "Anna");
        try (MongoClient client = new MongoClient(new MongoClientURI("mongodb://grup3:secret@localhost/botiga"))) {
            assertEquals("Anna", client.getDatabase("botiga").getCollection("alumnes").find().first().get("data"));
        }
    }

    @Test(expected = MongoSecurityException.class)
    public void refusesWrongPassword() {
        new MongoDBLanvivia("localhost", "grup3", "wrong", "botiga").connect();
    }

    @Test
    public void connectarListsCollections() throws Exception {
        MongoDBLanvivia lanvivia = new MongoDBLanvivia("localhost", "grup3", "secret", "escola");
        lanvivia.modifyCollection("cursos", "1r");
        lanvivia.modifyCollection("aules", "A1");
        MongoBean.main(new String[0]);
        Container pane = null;
        for (Frame frame : Frame.getFrames()) {
            pane = frame instanceof MongoDBGUI ? ((MongoDBGUI) frame).getContentPane() : pane;
        }
        String[] typed = {"localhost", "secret", "escola"};
        for (int i = 0; i < 3; i++) {
            ((JTextField) pane.getComponent(2 * i + 1)).setText(typed[i]);
        }
        JTextArea area = (JTextArea) ((JScrollPane) pane.getComponent(7)).getViewport().getView();
        SwingUtilities.invokeAndWait(((JButton) pane.getComponent(6))::doClick);
        assertEquals("[aules, cursos]", area.getText().lines().sorted().toList().toString());
    }
}
