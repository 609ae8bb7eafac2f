/*
 * Package-private class with only a no-argument constructor and no state.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

class EmptyStubB
{
    
    EmptyStubB()
    {
        super();
    }
}
