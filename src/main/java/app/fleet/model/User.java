/*
 * Holds a user's uuid, names, email and two flags. Only uuid is required at construction; equals,
 * hashCode and toString cover all six fields in declared order.
 */
package app.fleet.model;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * A user of the application
 * @param uuid The user unique identifier
 * @param firstName The user first name
 * @param lastName The user last name
 * @param email The user email address
 * @param demoUser Indicates if the user is a demo user
 * @param isAuthorized Indicates if the user is authorized
 */
public final class User implements Serializable {
   public String uuid;
   public String firstName;
   public String lastName;
   public String email;
   /**
    * Primitive flags, so they are never null and equals compares them with !=.
    */
   public boolean demoUser;
   public boolean isAuthorized;

   /**
    * A null uuid stops construction with an exception naming it; firstName, lastName and email may
    * be null.
    */
   public User(String uuid, String firstName,
   String lastName, String email, boolean demoUser, boolean
   isAuthorized) {
      if(uuid == null) {
         Intrinsics.checkNotNullParameter(uuid, "uuid");
         throw null;
      } else {
         this.uuid = uuid;
         this.firstName = firstName;
         this.lastName = lastName;
         this.email = email;
         this.demoUser = demoUser;
         this.isAuthorized = isAuthorized;
      }
   }

   /**
    * Two users with the same uuid but a different name, email or flag are unequal.
    */
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other instanceof User) {
            User user = (User)other;
            if(!Intrinsics.areEqual(this.uuid, user.uuid) || !Intrinsics.areEqual(this.firstName, user
               .firstName) || !Intrinsics.areEqual(this.lastName, user.lastName) || !
               Intrinsics.areEqual(this.email, user.email) || this.demoUser != user.demoUser ||
                  this.isAuthorized != user.isAuthorized) {
               return false;
            }
         } else {
            return false;
         }
      }

      return result;
   }

   /**
    * Folds the four strings as (result + fieldHash) * 31 with null adding 0, then each flag as 1
    * for true and 0 for false, not Boolean.hashCode's 1231 and 1237. With all strings null,
    * demoUser false and isAuthorized true gives 1, while demoUser true and isAuthorized false
    * gives 31.
    */
   public int hashCode() {
      // Starts at 1 and is set to 0 only when isAuthorized is false.
      int authorizedHash = 1;
      String uuid = this.uuid;
      String firstName = this.firstName;
      String lastName = this.lastName;
      String email = this.email;
      int result;
      int fieldHash;
      if(uuid != null) {
         result = uuid.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      if(firstName != null) {
         fieldHash = firstName.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      if(lastName != null) {
         fieldHash = lastName.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      if(email != null) {
         fieldHash = email.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      int demoUserHash;
      if(this.demoUser) {
         demoUserHash = 1;
      } else {
         demoUserHash = 0;
      }

      result = (result + demoUserHash) * 31;
      if(!this.isAuthorized) {
         authorizedHash = 0;
      }

      return result + authorizedHash;
   }

   public String toString() {
      return "User(uuid=" + this.uuid + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", demoUser=" + this.demoUser + ", isAuthorized=" + this.isAuthorized + ")";
   }
}
