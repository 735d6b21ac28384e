// Stand-in for smarttop AddressSelector (com.smarttop.library): the street level, which the app's
// three-level address source never reaches, so it is always passed as null.
package com.smarttop.library.bean;

public class Street {
}
