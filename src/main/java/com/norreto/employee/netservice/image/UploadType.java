/*
 * Declares no constants, so no value of this type can exist.
 */
package com.norreto.employee.netservice.image;

enum UploadType {
}
