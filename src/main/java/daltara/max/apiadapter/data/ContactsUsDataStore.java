/*
 * Contract for a source of the ContactsUs details, read synchronously.
 */
package daltara.max.apiadapter.data;

import daltara.max.apiadapter.models.ContactsUs;

public interface ContactsUsDataStore {
    ContactsUs getContactsUsInfo();
}
