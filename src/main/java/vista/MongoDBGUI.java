/*
 * Swing window that collects a server host, a password and a database name. On a button press it
 * opens a MongoDB client with these values and shows the database's collection names in a
 * scrollable text area. Components are added in order to a FlowLayout, so they wrap left to right
 * as the frame width allows. Connecting and listing both run on the event thread inside the
 * button's listener.
 */
package vista;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import lanvivia.MongoDBLanvivia;

public class MongoDBGUI extends JFrame {
    private JTextField serverField;
    private JPasswordField passwordField;
    private JTextField databaseField;
    private JButton connectButton;
    private JTextArea collectionArea;

    public MongoDBGUI() {
        setLayout(new FlowLayout());

        JLabel serverLabel = new JLabel("Servidor:");
        add(serverLabel);

        serverField = new JTextField(20);
        add(serverField);

        JLabel passwordLabel = new JLabel("Contrasenya:");
        add(passwordLabel);

        passwordField = new JPasswordField(20);
        add(passwordField);

        JLabel databaseLabel = new JLabel("Base de dades:");
        add(databaseLabel);

        databaseField = new JTextField(20);
        add(databaseField);

        connectButton = new JButton("Connectar");
        connectButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String server = serverField.getText();
                // getPassword returns a char array, which is copied into a String because
                // MongoDBLanvivia takes one.
                String password = new String(passwordField.getPassword());
                String database = databaseField.getText();
                // The username is fixed; only the password comes from the form.
                String username = "grup3";

                // Each click builds a fresh client from the field values as they are at that
                // moment.
                MongoDBLanvivia lanvivia = new MongoDBLanvivia(server, username, password, database);
                lanvivia.connect();

                // collectionArea is assigned further down in the constructor. The listener only
                // reads it on a click, after construction has finished.
                collectionArea.setText(lanvivia.getCollectionList());
            }
        });
        add(connectButton);
        collectionArea = new JTextArea(20, 40);
        add(new JScrollPane(collectionArea));
        setSize(500, 500);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // Shown last, so the frame appears with all of its components already added.
        setVisible(true);
    }
}
