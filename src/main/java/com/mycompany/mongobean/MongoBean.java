package com.mycompany.mongobean;

public class MongoBean {

    public static void main(String[] args) {
        System.out.println("Hello World!");
        
    }
    
}
