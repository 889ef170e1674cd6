/*
 * Empty public class with no fields or methods.
 */
package com.ixnebex.client;

public class ClientStub
{
   
}
