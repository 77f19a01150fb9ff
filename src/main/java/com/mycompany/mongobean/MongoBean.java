/*
 * Entry point that prints a greeting and then opens the MongoDB connection window.
 */
package com.mycompany.mongobean;

import vista.MongoDBGUI;

public class MongoBean {

    public static void main(String[] args) {
        System.out.println("Hello World!");
        new MongoDBGUI();
        
    }
    
}
