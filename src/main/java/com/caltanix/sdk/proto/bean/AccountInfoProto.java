/*
 * Defines a family of protocol buffer messages with their builders and parsers. There is an outer
 * account_info message with no fields of its own, a request with thirteen string fields, and a
 * response. The response holds an optional nested Data message, an int32 error code and a status
 * string; Data holds an email string, a repeated string list, a string-keyed map of Social entries
 * and a further string. Each message reads itself in a private constructor that loops over wire
 * tags, writes itself in writeTo, and caches its size and hash. Builders gather values and
 * buildPartial copies them into a new immutable message. The static block at the end of the outer
 * class fills in the descriptors and accessor tables that reflection and builders rely on.
 */
package com.caltanix.sdk.proto.bean;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.Message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

/**
 * Holder class: it owns every nested message type and the static descriptor state they share, and
 * it is never instantiated.
 */
public final class AccountInfoProto {
  /**
   * The private constructor keeps callers from creating instances, so the class acts only as a
   * namespace plus static initialisation.
   */
  private AccountInfoProto() {}
  /**
   * The cast to ExtensionRegistryLite picks the other overload at compile time, so this call
   * delegates once instead of recursing into itself.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }

  /**
   * The body is empty because none of the messages here declares extensions, so passing any
   * registry, full or lite, changes nothing in it.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by account_info and its Builder. It only redeclares the generic
   * reflection methods of MessageOrBuilder and adds no field getters, because this message type
   * carries no declared fields.
   */
  public interface account_infoOrBuilder extends
      MessageOrBuilder {

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    @Override
    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code account_info}
   */
  public  static final class account_info extends
      GeneratedMessageV3 implements
      account_infoOrBuilder {
  /**
   * A constant serialVersionUID stops the JVM from deriving one from the class shape, so the value
   * does not change when members are edited.
   */
  private static final long serialVersionUID = 0L;
    // Use account_info.newBuilder() to construct.
    private account_info(GeneratedMessageV3.Builder<?> builder) {
      // The base constructor takes the builder's unknown fields; account_info has no declared
      // fields, so there is nothing else to copy.
      super(builder);
    }
    /**
     * The no-argument form leaves the message empty; it builds DEFAULT_INSTANCE and is the first
     * step of the parsing constructor.
     */
    private account_info() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // For account_info the unknown fields are its whole content: parsing stores every field
      // here, and writeTo, equals and hashCode all read it.
      return this.unknownFields;
    }
    /**
     * Parses one account_info from the stream. Every tag other than 0 is unknown for this type, so
     * the loop only collects unknown fields until input ends.
     */
    private account_info(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Calling this() first puts the object into its default state before any bytes are read, so
      // fields the input lacks keep their defaults.
      this();
      // A null registry is rejected at once rather than failing later inside
      // parseUnknownFieldProto3 with a less direct error.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 when input is exhausted or the current length limit is reached,
          // which ends the loop through case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownFieldProto3 stores the field in unknownFields and returns false on an
              // end-group tag; returning false here ends parsing of this message.
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly built message lets a caller such as
        // Builder.mergeFrom(CodedInputStream) keep whatever was read before the error.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        // Other I/O failures are wrapped so the constructor only throws
        // InvalidProtocolBufferException, still carrying the unfinished message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
            e);
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // The finally block runs on success and on failure, so even an unfinished message exposes
        // the unknown fields read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor that the outer class's static block took from the file descriptor at
     * message-type index 0.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AccountInfoProto.internal_static_account_info_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_fieldAccessorTable;
      // ensureFieldAccessorsInitialized binds the shared table to the message and builder classes
      // on first use; later calls find it already bound and return the same table.
      table.ensureFieldAccessorsInitialized(
          AccountInfoProto.account_info.class, AccountInfoProto.account_info.Builder.class);
      return table;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                            throws IOException {
      // Only unknown fields exist for this type, so an account_info parsed from empty input writes
      // zero bytes.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize is -1 until first computed; caching holds because the message never changes
      // after construction.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity is the fast path; the field comparison that follows is only needed for distinct
      // objects.
      if (obj == this) {
       return true;
      }
      // Objects of another class go to the base implementation, which compares through descriptors
      // and fields.
      if (!(obj instanceof AccountInfoProto.account_info)) {
        return super.equals(obj);
      }
      AccountInfoProto.account_info other = (AccountInfoProto.account_info) obj;

      // With no declared fields, two account_info messages are equal exactly when their unknown
      // field sets are equal.
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Zero marks "not yet computed"; a hash that truly comes out as 0 is simply recomputed on
      // each call, which is still correct.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // The formula is 29 * (19 * 41 + descriptorHash) + unknownHash, that is 29 * (779 +
      // descriptorHash) + unknownHash, mixing type identity with content.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * In-memory inputs go straight to PARSER, which runs the parsing constructor and throws
     * InvalidProtocolBufferException on malformed bytes.
     */
    public static AccountInfoProto.account_info parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream inputs go through parseWithIOException, which unwraps a wrapped IOException so
     * callers see the original I/O error.
     */
    public static AccountInfoProto.account_info parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited form first reads a varint length and then parses exactly that many bytes, so
     * several messages can follow each other in one stream; at a clean end of stream it returns
     * null.
     */
    public static AccountInfoProto.account_info parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from a caller-supplied CodedInputStream, which lets the caller control limits and
     * reuse one stream for several messages.
     */
    public static AccountInfoProto.account_info parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from DEFAULT_INSTANCE.toBuilder(), which takes the fast path and returns a fresh
     * empty Builder without merging.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AccountInfoProto.account_info prototype) {
      // Copies the prototype into a new builder; a default-instance prototype is skipped by the
      // first check in mergeFrom.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so a bare Builder is returned; any other
      // instance is merged into a new one.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // A builder made with a parent reports its changes to that parent; messages nested inside
      // another builder use this path.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code account_info}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        AccountInfoProto.account_infoOrBuilder {
      /**
       * Builder-side copy of the descriptor accessor, returning the same descriptor as the message
       * class.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return AccountInfoProto.internal_static_account_info_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_fieldAccessorTable;
        // The table is bound to both classes at once, so the message and its builder use the same
        // accessors.
        table.ensureFieldAccessorsInitialized(
            AccountInfoProto.account_info.class, AccountInfoProto.account_info.Builder.class);
        return table;
      }

      // Construct using AccountInfoProto.account_info.newBuilder()
      private Builder() {
        // The library's static flag would force nested field builders early; account_info has no
        // message fields, so the check has no effect.
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Clearing the base state drops unknown fields, which are everything this builder holds.
        super.clear();
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AccountInfoProto.internal_static_account_info_descriptor;
      }

      @Override
      public AccountInfoProto.account_info getDefaultInstanceForType() {
        return AccountInfoProto.account_info.getDefaultInstance();
      }

      @Override
      public AccountInfoProto.account_info build() {
        // build checks isInitialized before returning; that check always passes here, so build and
        // buildPartial give the same result for this type.
        AccountInfoProto.account_info result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AccountInfoProto.account_info buildPartial() {
        // The message constructor takes the unknown fields; onBuilt then tells the base class that
        // this builder's state has been handed out.
        AccountInfoProto.account_info result = new AccountInfoProto.account_info(this);
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        // Cloning goes through the base builder's copy, returning an independent builder with the
        // same unknown fields.
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Only an actual account_info takes the typed fast path; other messages go through the
        // base reflective merge, which throws IllegalArgumentException when the descriptors
        // differ.
        if (other instanceof AccountInfoProto.account_info) {
          return mergeFrom((AccountInfoProto.account_info)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(AccountInfoProto.account_info other) {
        // Merging the default instance would add nothing, so the method returns early without
        // marking the builder changed.
        if (other == AccountInfoProto.account_info.getDefaultInstance()) return this;
        // Unknown fields from other are added to those already here, not replacing them, so
        // repeated merges accumulate.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // No field of this type is required, so the builder always reports itself initialized.
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a full message, then merges it. On error the finally block still merges the
        // unfinished message before the unwrapped exception reaches the caller, so partial data is
        // kept.
        AccountInfoProto.account_info parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AccountInfoProto.account_info) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Routes through the proto3 form of the base setter, which replaces the builder's unknown
        // fields in full.
        return (Builder) super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Adds to the existing unknown fields instead of replacing them, matching the merge rule
        // used by mergeFrom.
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * The single shared empty account_info, created when the class initialises and reused by
     * getDefaultInstance and by builders as their starting point.
     */
    private static final AccountInfoProto.account_info DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AccountInfoProto.account_info();
    }

    public static AccountInfoProto.account_info getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by all parseFrom overloads; each call builds a new message with the
     * parsing constructor.
     */
    private static final Parser<account_info>
        PARSER = new com.google.protobuf.AbstractParser<account_info>() {
      @Override
      public account_info parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new account_info(input, extensionRegistry);
      }
    };

    /**
     * Exposes PARSER so other code can parse this type without going through the static helpers.
     */
    public static Parser<account_info> parser() {
      return PARSER;
    }

    @Override
    public Parser<account_info> getParserForType() {
      return PARSER;
    }

    @Override
    public AccountInfoProto.account_info getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  /**
   * Read-only view of a response shared by the message and its Builder: presence and value of
   * Data, the error code, and the status as String or UTF-8 bytes.
   */
  public interface responseOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>.account_info.response.Data Data = 1;</code>
     * @return Whether the data field is set.
     */
    boolean hasData();
    /**
     * <code>.account_info.response.Data Data = 1;</code>
     * @return The data.
     */
    AccountInfoProto.account_info.response.Data getData();
    /**
     * <code>.account_info.response.Data Data = 1;</code>
     */
    AccountInfoProto.account_info.response.DataOrBuilder getDataOrBuilder();

    /**
     * <code>int32 Error = 2;</code>
     * @return The error.
     */
    int getError();

    /**
     * <code>string Status = 3;</code>
     * @return The status.
     */
    String getStatus();
    /**
     * <code>string Status = 3;</code>
     * @return The bytes for status.
     */
    ByteString
        getStatusBytes();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    @Override
    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code account_info.response}
   */
  public  static final class response extends
      GeneratedMessageV3 implements
      responseOrBuilder {
  /**
   * Same fixed serialization id as the other classes, independent of this class's members.
   */
  private static final long serialVersionUID = 0L;
    // Use response.newBuilder() to construct.
    private response(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private response() {
      // Status starts as an empty String so its getters never see null; data_ stays null to mean
      // unset and error_ starts at 0.
      status_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads a response field by field; a tag value combines field number and wire type as (number
     * << 3) | type, so each case below names one field.
     */
    private response(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is (1 << 3) | 2, field 1 as length-delimited bytes. If Data appears more than
            // once, the earlier value is turned into a builder and the new one merged into it, so
            // the fields of both occurrences are combined.
            case 10: {
              AccountInfoProto.account_info.response.Data.Builder subBuilder = null;
              if (data_ != null) {
                subBuilder = data_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with the
              // Data parser, passing the registry on.
              data_ = input.readMessage(AccountInfoProto.account_info.response.Data.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(data_);
                data_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 16 is (2 << 3) | 0, field 2 as a varint; a repeated occurrence simply overwrites
            // the earlier value.
            case 16: {

              // readInt32 decodes the varint into a signed 32-bit value, so negative error codes
              // come back as sent.
              error_ = input.readInt32();
              break;
            }
            // Tag 26 is (3 << 3) | 2, field 3. readStringRequireUtf8 throws
            // InvalidProtocolBufferException on invalid UTF-8, and a later occurrence replaces the
            // earlier string.
            case 26: {
              String s = input.readStringRequireUtf8();

              status_ = s;
              break;
            }
            default: {
              // Fields with numbers other than 1 to 3 are kept in unknownFields and written back
              // unchanged by writeTo.
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this response lets a caller recover Data, error and status read before the
        // failure.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
            e);
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Unknown fields are fixed even on failure, so the unfinished message attached to the
        // exception is usable.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Looks up the response descriptor, which the static block takes from the outer descriptor's
      // nested types at index 1.
      return AccountInfoProto.internal_static_account_info_response_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_response_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          AccountInfoProto.account_info.response.class, AccountInfoProto.account_info.response.Builder.class);
      return table;
    }

    /**
     * Field number constants match the wire numbers in the tag switch and are mixed into hashCode.
     */
    public static final int DATA_FIELD_NUMBER = 1;
    /**
     * null means Data is absent; hasData reports presence from this alone, unlike error and
     * status, whose defaults cannot be told from unset.
     */
    private AccountInfoProto.account_info.response.Data data_;
    /**
     * <code>.account_info.response.Data Data = 1;</code>
     * @return Whether the data field is set.
     */
    @Override
    public boolean hasData() {
      return data_ != null;
    }
    /**
     * <code>.account_info.response.Data Data = 1;</code>
     * @return The data.
     */
    @Override
    public AccountInfoProto.account_info.response.Data getData() {
      // Never returns null: an absent Data shows up as the shared empty Data instance, so callers
      // can read its fields without a check.
      return data_ == null ? AccountInfoProto.account_info.response.Data.getDefaultInstance() : data_;
    }
    /**
     * <code>.account_info.response.Data Data = 1;</code>
     */
    @Override
    public AccountInfoProto.account_info.response.DataOrBuilder getDataOrBuilder() {
      // The message is immutable, so the plain Data value serves as the read view.
      return getData();
    }

    public static final int ERROR_FIELD_NUMBER = 2;
    /**
     * Plain int with default 0; writeTo omits 0, so a zero error and an absent one look the same
     * on the wire.
     */
    private int error_;
    /**
     * <code>int32 Error = 2;</code>
     * @return The error.
     */
    @Override
    public int getError() {
      return error_;
    }

    public static final int STATUS_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString. It is volatile so that a converted value cached by
     * one thread is seen whole by others.
     */
    private volatile Object status_;
    /**
     * <code>string Status = 3;</code>
     * @return The status.
     */
    @Override
    public String getStatus() {
      // The first read of a ByteString decodes it as UTF-8 and stores the String back, so later
      // calls return the cached String.
      Object ref = status_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        status_ = s;
        return s;
      }
    }
    /**
     * <code>string Status = 3;</code>
     * @return The bytes for status.
     */
    @Override
    public ByteString
        getStatusBytes() {
      // The reverse conversion: a String is encoded once as UTF-8 and cached, so writeTo and
      // getSerializedSize do not encode it again.
      Object ref = status_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        status_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Tri-state cache: -1 not checked yet, 1 initialized, 0 not; a byte keeps the field small.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // No field is required, so the check always ends here with 1 cached and true returned.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in number order 1, 2, 3; each is written only when it differs from its
      // default, so an empty response writes no bytes apart from unknown fields.
      if (data_ != null) {
        output.writeMessage(1, getData());
      }
      if (error_ != 0) {
        output.writeInt32(2, error_);
      }
      // Calling getStatusBytes here also caches the ByteString in status_, so the writeString call
      // that follows gets bytes and does not re-encode.
      if (!getStatusBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, status_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Mirrors writeTo exactly, so the computed size matches the bytes written; the result is
      // cached in memoizedSize.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (data_ != null) {
        // computeMessageSize counts tag, length prefix and body. For example, a Data of 7 bytes
        // costs 1 tag byte + 1 length byte + 7 = 9.
        size += CodedOutputStream
          .computeMessageSize(1, getData());
      }
      if (error_ != 0) {
        // A varint's size depends on its value: error 5 costs 1 tag byte + 1 byte = 2, while a
        // negative error takes 10 bytes plus the tag.
        size += CodedOutputStream
          .computeInt32Size(2, error_);
      }
      if (!getStatusBytes().isEmpty()) {
        // Same guard as writeTo; a status of "ok" costs 1 tag byte + 1 length byte + 2 = 4.
        size += GeneratedMessageV3.computeStringSize(3, status_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AccountInfoProto.account_info.response)) {
        return super.equals(obj);
      }
      AccountInfoProto.account_info.response other = (AccountInfoProto.account_info.response) obj;

      // Presence is compared first, so an absent Data and an empty Data that is set are not equal,
      // even though getData returns an empty Data for both.
      if (hasData() != other.hasData()) return false;
      if (hasData()) {
        if (!getData()
            .equals(other.getData())) return false;
      }
      if (getError()
          != other.getError()) return false;
      // getStatus decodes both sides to String, so a ByteString-backed and a String-backed status
      // with the same text compare equal.
      if (!getStatus()
          .equals(other.getStatus())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Data is mixed in only when present, using its field number as a separator; error and
      // status always contribute, even at default values.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasData()) {
        hash = (37 * hash) + DATA_FIELD_NUMBER;
        hash = (53 * hash) + getData().hashCode();
      }
      hash = (37 * hash) + ERROR_FIELD_NUMBER;
      hash = (53 * hash) + getError();
      hash = (37 * hash) + STATUS_FIELD_NUMBER;
      hash = (53 * hash) + getStatus().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AccountInfoProto.account_info.response parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses a whole response from a ByteBuffer via the shared parser.
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info.response parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info.response parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info.response parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info.response parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info.response parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info.response parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info.response parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static AccountInfoProto.account_info.response parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a length-prefixed response, so several responses can be written one after another on
      // a single stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info.response parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AccountInfoProto.account_info.response parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info.response parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // New builders start empty, since toBuilder on the default instance skips the merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AccountInfoProto.account_info.response prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // Used when a response is a nested field of some parent builder; changes then reach that
      // parent.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code account_info.response}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        AccountInfoProto.account_info.responseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Builder-side accessor returning the same response descriptor as the message.
        return AccountInfoProto.internal_static_account_info_response_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_response_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
            AccountInfoProto.account_info.response.class, AccountInfoProto.account_info.response.Builder.class);
        return table;
      }

      // Construct using AccountInfoProto.account_info.response.newBuilder()
      private Builder() {
        // The empty check on the library's force flag leaves the Data field builder to be created
        // lazily by getDataFieldBuilder.
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // After the base reset, Data is dropped. If a field builder exists it is discarded; data_
        // is already null in that case.
        super.clear();
        if (dataBuilder_ == null) {
          data_ = null;
        } else {
          dataBuilder_ = null;
        }
        // Error returns to 0 and status to the empty string, matching a freshly constructed
        // response.
        error_ = 0;

        status_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AccountInfoProto.internal_static_account_info_response_descriptor;
      }

      @Override
      public AccountInfoProto.account_info.response getDefaultInstanceForType() {
        return AccountInfoProto.account_info.response.getDefaultInstance();
      }

      @Override
      public AccountInfoProto.account_info.response build() {
        // build adds the isInitialized check; for this type it always passes, so build never
        // throws for missing fields.
        AccountInfoProto.account_info.response result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AccountInfoProto.account_info.response buildPartial() {
        // buildPartial takes Data from the field builder when one exists, calling its build,
        // otherwise the plain data_ reference.
        AccountInfoProto.account_info.response result = new AccountInfoProto.account_info.response(this);
        if (dataBuilder_ == null) {
          result.data_ = data_;
        } else {
          result.data_ = dataBuilder_.build();
        }
        result.error_ = error_;
        // status_ is copied as it stands, String or ByteString; both are immutable, so sharing the
        // value with the message is correct.
        result.status_ = status_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // A response takes the typed path; other types fall back to the base reflective merge.
        if (other instanceof AccountInfoProto.account_info.response) {
          return mergeFrom((AccountInfoProto.account_info.response)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(AccountInfoProto.account_info.response other) {
        // Merging the shared default response would add nothing, so it returns early.
        if (other == AccountInfoProto.account_info.response.getDefaultInstance()) return this;
        // Data is merged field by field through mergeData rather than replaced, so fields set only
        // in this builder survive.
        if (other.hasData()) {
          mergeData(other.getData());
        }
        // Only a nonzero error is copied, so merging can never reset an error back to 0.
        if (other.getError() != 0) {
          setError(other.getError());
        }
        // An empty status in other leaves this builder's status as it is; the raw object is copied
        // without conversion.
        if (!other.getStatus().isEmpty()) {
          status_ = other.status_;
          onChanged();
        }
        // Unknown fields accumulate, and onChanged runs even when no declared field changed.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // On a parse error the unfinished response is still merged in the finally block, then the
        // unwrapped IOException is thrown, so partial input changes the builder.
        AccountInfoProto.account_info.response parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AccountInfoProto.account_info.response) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Invariant: at most one of data_ and dataBuilder_ holds Data. Once getDataFieldBuilder
       * creates the field builder, data_ is set to null and all access goes through dataBuilder_.
       */
      private AccountInfoProto.account_info.response.Data data_;
      private SingleFieldBuilderV3<
          AccountInfoProto.account_info.response.Data, AccountInfoProto.account_info.response.Data.Builder, AccountInfoProto.account_info.response.DataOrBuilder> dataBuilder_;
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       * @return Whether the data field is set.
       */
      @Override
      public boolean hasData() {
        // Presence counts a field builder as set, so calling getDataBuilder alone makes hasData
        // true, and the built response then contains an empty Data.
        return dataBuilder_ != null || data_ != null;
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       * @return The data.
       */
      @Override
      public AccountInfoProto.account_info.response.Data getData() {
        // Without a field builder an unset Data reads as the empty default; with one, the
        // builder's current message is returned.
        if (dataBuilder_ == null) {
          return data_ == null ? AccountInfoProto.account_info.response.Data.getDefaultInstance() : data_;
        } else {
          return dataBuilder_.getMessage();
        }
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       */
      public Builder setData(AccountInfoProto.account_info.response.Data value) {
        // The null check only applies on the plain path; with a field builder, setMessage takes
        // the value.
        if (dataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          data_ = value;
          onChanged();
        } else {
          dataBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       */
      public Builder setData(
          AccountInfoProto.account_info.response.Data.Builder builderForValue) {
        // The given builder is built at once, so later edits to builderForValue do not reach this
        // response.
        if (dataBuilder_ == null) {
          data_ = builderForValue.build();
          onChanged();
        } else {
          dataBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       */
      public Builder mergeData(AccountInfoProto.account_info.response.Data value) {
        // If Data is already set, the two are combined through a Data builder: for example, an
        // existing Email plus an incoming Fpid keeps both, and non-empty incoming strings win.
        if (dataBuilder_ == null) {
          if (data_ != null) {
            data_ =
              AccountInfoProto.account_info.response.Data.newBuilder(data_).mergeFrom(value).buildPartial();
          } else {
            // With no existing Data the incoming value is used as it stands; since messages are
            // immutable, no copy is needed.
            data_ = value;
          }
          onChanged();
        } else {
          dataBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       */
      public Builder clearData() {
        // On the field-builder path the builder itself is dropped; since data_ is already null
        // there, hasData becomes false.
        if (dataBuilder_ == null) {
          data_ = null;
          onChanged();
        } else {
          dataBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       */
      public AccountInfoProto.account_info.response.Data.Builder getDataBuilder() {
        
        // onChanged runs before the field builder exists; edits made through the returned builder
        // later show up in buildPartial via dataBuilder_.build().
        onChanged();
        return getDataFieldBuilder().getBuilder();
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       */
      @Override
      public AccountInfoProto.account_info.response.DataOrBuilder getDataOrBuilder() {
        // Returns the field builder's live view when there is one, so reads reflect edits that
        // have not been built yet.
        if (dataBuilder_ != null) {
          return dataBuilder_.getMessageOrBuilder();
        } else {
          return data_ == null ?
              AccountInfoProto.account_info.response.Data.getDefaultInstance() : data_;
        }
      }
      /**
       * <code>.account_info.response.Data Data = 1;</code>
       */
      private SingleFieldBuilderV3<
          AccountInfoProto.account_info.response.Data, AccountInfoProto.account_info.response.Data.Builder, AccountInfoProto.account_info.response.DataOrBuilder> 
          getDataFieldBuilder() {
        // Created lazily from the current value (the empty default if unset), with this builder as
        // parent so nested edits mark it changed; data_ is then cleared to keep the one-holder
        // invariant.
        if (dataBuilder_ == null) {
          dataBuilder_ = new SingleFieldBuilderV3<
              AccountInfoProto.account_info.response.Data, AccountInfoProto.account_info.response.Data.Builder, AccountInfoProto.account_info.response.DataOrBuilder>(
                  getData(),
                  getParentForChildren(),
                  isClean());
          data_ = null;
        }
        return dataBuilder_;
      }

      /**
       * Builder copy of the error code, starting at 0 like the message field.
       */
      private int error_ ;
      /**
       * <code>int32 Error = 2;</code>
       * @return The error.
       */
      @Override
      public int getError() {
        return error_;
      }
      /**
       * <code>int32 Error = 2;</code>
       * @param value The error to set.
       * @return This builder for chaining.
       */
      public Builder setError(int value) {
        
        // Any int value is accepted, including 0, but 0 is the default and is not written to the
        // wire.
        error_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>int32 Error = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearError() {
        
        // Resets to 0, which makes the field absent on the wire.
        error_ = 0;
        onChanged();
        return this;
      }

      /**
       * Same String-or-ByteString storage as the message, starting as an empty String.
       */
      private Object status_ = "";
      /**
       * <code>string Status = 3;</code>
       * @return The status.
       */
      @Override
      public String getStatus() {
        // Decodes a ByteString once and caches the String, so repeated calls do not decode again.
        Object ref = status_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          status_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string Status = 3;</code>
       * @return The bytes for status.
       */
      @Override
      public ByteString
          getStatusBytes() {
        // Encodes a String once and caches the ByteString, the form that setStatusBytes also
        // stores.
        Object ref = status_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          status_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string Status = 3;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(
          String value) {
        // Null is rejected; to reset the field, use clearStatus or pass an empty string.
        if (value == null) {
    throw new NullPointerException();
  }
  
        status_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string Status = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        
        // Resets to the default instance's status, which is the empty string set by the
        // no-argument constructor.
        status_ = getDefaultInstance().getStatus();
        onChanged();
        return this;
      }
      /**
       * <code>string Status = 3;</code>
       * @param value The bytes for status to set.
       * @return This builder for chaining.
       */
      public Builder setStatusBytes(
          ByteString value) {
        // Null bytes are rejected before the UTF-8 check.
        if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws IllegalArgumentException on bytes that are not valid UTF-8, so
  // the stored value can always be decoded by getStatus.
  checkByteStringIsUtf8(value);
        
        status_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces all unknown fields through the proto3 form of the base setter.
        return (Builder) super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty response: Data absent, error 0, empty status. getData on a response without
     * Data never returns this value; it returns Data's own default.
     */
    private static final AccountInfoProto.account_info.response DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AccountInfoProto.account_info.response();
    }

    public static AccountInfoProto.account_info.response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The parser builds each response through the private parsing constructor.
     */
    private static final Parser<response>
        PARSER = new com.google.protobuf.AbstractParser<response>() {
      @Override
      public response parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new response(input, extensionRegistry);
      }
    };

    /**
     * Public access to the response parser, the same instance used by every static parseFrom.
     */
    public static Parser<response> parser() {
      return PARSER;
    }

    @Override
    public Parser<response> getParserForType() {
      return PARSER;
    }

    @Override
    public AccountInfoProto.account_info.response getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Read-only view of a Social entry: two strings, each available as String or UTF-8 bytes.
     */
    public interface SocialOrBuilder extends
        MessageOrBuilder {

      /**
       * <code>string SocialId = 1;</code>
       * @return The socialId.
       */
      String getSocialId();
      /**
       * <code>string SocialId = 1;</code>
       * @return The bytes for socialId.
       */
      ByteString
          getSocialIdBytes();

      /**
       * <code>string NickName = 2;</code>
       * @return The nickName.
       */
      String getNickName();
      /**
       * <code>string NickName = 2;</code>
       * @return The bytes for nickName.
       */
      ByteString
          getNickNameBytes();

      List<String> findInitializationErrors();

      @Override
      Map<Descriptors.FieldDescriptor, Object> getAllFields();

      @Override
      Message getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      @Override
      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();
    }
    /**
     * Protobuf type {@code account_info.response.Social}
     */
    public  static final class Social extends
        GeneratedMessageV3 implements
        SocialOrBuilder {
    private static final long serialVersionUID = 0L;
      // Use Social.newBuilder() to construct.
      private Social(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * Both strings start empty so their getters never return null.
       */
      private Social() {
        socialId_ = "";
        nickName_ = "";
      }

      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Reads a Social entry; it appears on the wire as the value of a SocialDetail map entry
       * inside Data.
       */
      private Social(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is (1 << 3) | 2, the SocialId string; invalid UTF-8 makes
              // readStringRequireUtf8 throw.
              case 10: {
                String s = input.readStringRequireUtf8();

                socialId_ = s;
                break;
              }
              // Tag 18 is (2 << 3) | 2, the NickName string; a second occurrence replaces the
              // first.
              case 18: {
                String s = input.readStringRequireUtf8();

                nickName_ = s;
                break;
              }
              default: {
                // Any other tag is kept as an unknown field and written back unchanged.
                if (!parseUnknownFieldProto3(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          e.setUnfinishedMessage(this);
          throw e;
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
              e);
          wrapped.setUnfinishedMessage(this);
          throw wrapped;
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        // The Social descriptor is nested type 0 of the response descriptor, as set up in the
        // static block.
        return AccountInfoProto.internal_static_account_info_response_Social_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_response_Social_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
            AccountInfoProto.account_info.response.Social.class, AccountInfoProto.account_info.response.Social.Builder.class);
        return table;
      }

      public static final int SOCIAL_ID_FIELD_NUMBER = 1;
      /**
       * Holds a String or ByteString; it is volatile so a cached conversion is seen whole across
       * threads.
       */
      private volatile Object socialId_;
      /**
       * <code>string SocialId = 1;</code>
       * @return The socialId.
       */
      @Override
      public String getSocialId() {
        // A ByteString left by parsing is decoded and cached here on first read.
        Object ref = socialId_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          socialId_ = s;
          return s;
        }
      }
      /**
       * <code>string SocialId = 1;</code>
       * @return The bytes for socialId.
       */
      @Override
      public ByteString
          getSocialIdBytes() {
        // A String is encoded once to UTF-8 and cached as ByteString for writing and sizing.
        Object ref = socialId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          socialId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int NICK_NAME_FIELD_NUMBER = 2;
      /**
       * Same lazy dual storage as socialId_, for field 2.
       */
      private volatile Object nickName_;
      /**
       * <code>string NickName = 2;</code>
       * @return The nickName.
       */
      @Override
      public String getNickName() {
        Object ref = nickName_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          nickName_ = s;
          return s;
        }
      }
      /**
       * <code>string NickName = 2;</code>
       * @return The bytes for nickName.
       */
      @Override
      public ByteString
          getNickNameBytes() {
        Object ref = nickName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          nickName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Cache for isInitialized; no field here is required, so it always ends at 1.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Empty strings are skipped, so an entry with both names empty writes only its unknown
        // fields.
        if (!getSocialIdBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 1, socialId_);
        }
        if (!getNickNameBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 2, nickName_);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // Mirrors writeTo: for example, SocialId "abc" costs 1 tag + 1 length + 3 = 5 bytes, and
        // an empty NickName costs 0.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getSocialIdBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(1, socialId_);
        }
        if (!getNickNameBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(2, nickName_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof AccountInfoProto.account_info.response.Social)) {
          return super.equals(obj);
        }
        AccountInfoProto.account_info.response.Social other = (AccountInfoProto.account_info.response.Social) obj;

        // Both strings are compared as decoded text, then unknown fields; all three must match.
        if (!getSocialId()
            .equals(other.getSocialId())) return false;
        if (!getNickName()
            .equals(other.getNickName())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        // Both fields always contribute, each after its field number, so swapping SocialId and
        // NickName values gives a different hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SOCIAL_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSocialId().hashCode();
        hash = (37 * hash) + NICK_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getNickName().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static AccountInfoProto.account_info.response.Social parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        // Parses a stand-alone Social; inside Data, entries are parsed through the map entry
        // instead.
        return PARSER.parseFrom(data);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Social parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static AccountInfoProto.account_info.response.Social parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static AccountInfoProto.account_info.response.Social parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        // New builders start empty, without the merge step.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(AccountInfoProto.account_info.response.Social prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        // The default instance yields a bare builder; other instances are copied in with
        // mergeFrom.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      public Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code account_info.response.Social}
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          AccountInfoProto.account_info.response.SocialOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return AccountInfoProto.internal_static_account_info_response_Social_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_response_Social_fieldAccessorTable;
          table.ensureFieldAccessorsInitialized(
              AccountInfoProto.account_info.response.Social.class, AccountInfoProto.account_info.response.Social.Builder.class);
          return table;
        }

        // Construct using AccountInfoProto.account_info.response.Social.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
          }
        }
        @Override
        public Builder clear() {
          // After the base reset, both strings return to empty, as in a freshly constructed
          // Social.
          super.clear();
          socialId_ = "";

          nickName_ = "";

          return this;
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return AccountInfoProto.internal_static_account_info_response_Social_descriptor;
        }

        @Override
        public AccountInfoProto.account_info.response.Social getDefaultInstanceForType() {
          return AccountInfoProto.account_info.response.Social.getDefaultInstance();
        }

        @Override
        public AccountInfoProto.account_info.response.Social build() {
          // The initialization check always passes, so build behaves like buildPartial here.
          AccountInfoProto.account_info.response.Social result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public AccountInfoProto.account_info.response.Social buildPartial() {
          // Raw String or ByteString values are copied as they stand; both are immutable, so
          // message and builder may share them.
          AccountInfoProto.account_info.response.Social result = new AccountInfoProto.account_info.response.Social(this);
          result.socialId_ = socialId_;
          result.nickName_ = nickName_;
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return (Builder) super.clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
          return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
          return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
          return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
          // Only Social takes the typed merge; other messages use the base reflective merge.
          if (other instanceof AccountInfoProto.account_info.response.Social) {
            return mergeFrom((AccountInfoProto.account_info.response.Social)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(AccountInfoProto.account_info.response.Social other) {
          // Merging the default would add nothing, so the method returns without marking a change.
          if (other == AccountInfoProto.account_info.response.Social.getDefaultInstance()) return this;
          // Only non-empty strings overwrite, so merging an entry with an empty NickName keeps the
          // NickName already here.
          if (!other.getSocialId().isEmpty()) {
            socialId_ = other.socialId_;
            onChanged();
          }
          if (!other.getNickName().isEmpty()) {
            nickName_ = other.nickName_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return true;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          // Partial input is still merged through the finally block before the unwrapped exception
          // propagates.
          AccountInfoProto.account_info.response.Social parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccountInfoProto.account_info.response.Social) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        /**
         * Builder-side storage for SocialId, String or ByteString, starting empty.
         */
        private Object socialId_ = "";
        /**
         * <code>string SocialId = 1;</code>
         * @return The socialId.
         */
        @Override
        public String getSocialId() {
          // Converts and caches in the builder as the message does, so repeated reads do not
          // decode again.
          Object ref = socialId_;
          if (!(ref instanceof String)) {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            socialId_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * <code>string SocialId = 1;</code>
         * @return The bytes for socialId.
         */
        @Override
        public ByteString
            getSocialIdBytes() {
          // Caches the encoded form so building and writing reuse it.
          Object ref = socialId_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8(
                    (String) ref);
            socialId_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * <code>string SocialId = 1;</code>
         * @param value The socialId to set.
         * @return This builder for chaining.
         */
        public Builder setSocialId(
            String value) {
          // Null is rejected; an empty string is the way to leave the field absent.
          if (value == null) {
    throw new NullPointerException();
  }
  
          socialId_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>string SocialId = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearSocialId() {
          
          // Resets to the default instance's empty SocialId.
          socialId_ = getDefaultInstance().getSocialId();
          onChanged();
          return this;
        }
        /**
         * <code>string SocialId = 1;</code>
         * @param value The bytes for socialId to set.
         * @return This builder for chaining.
         */
        public Builder setSocialIdBytes(
            ByteString value) {
          // Null bytes are rejected first.
          if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 raise IllegalArgumentException here, so bad bytes never reach
  // the stored field.
  checkByteStringIsUtf8(value);
          
          socialId_ = value;
          onChanged();
          return this;
        }

        /**
         * Builder-side storage for NickName, same dual form as socialId_.
         */
        private Object nickName_ = "";
        /**
         * <code>string NickName = 2;</code>
         * @return The nickName.
         */
        @Override
        public String getNickName() {
          Object ref = nickName_;
          if (!(ref instanceof String)) {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            nickName_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * <code>string NickName = 2;</code>
         * @return The bytes for nickName.
         */
        @Override
        public ByteString
            getNickNameBytes() {
          Object ref = nickName_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8(
                    (String) ref);
            nickName_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * <code>string NickName = 2;</code>
         * @param value The nickName to set.
         * @return This builder for chaining.
         */
        public Builder setNickName(
            String value) {
          // Null is rejected; use clearNickName to reset.
          if (value == null) {
    throw new NullPointerException();
  }
  
          nickName_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>string NickName = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearNickName() {
          
          // Resets to the default instance's empty NickName.
          nickName_ = getDefaultInstance().getNickName();
          onChanged();
          return this;
        }
        /**
         * <code>string NickName = 2;</code>
         * @param value The bytes for nickName to set.
         * @return This builder for chaining.
         */
        public Builder setNickNameBytes(
            ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before storing, as setSocialIdBytes does.
  checkByteStringIsUtf8(value);
          
          nickName_ = value;
          onChanged();
          return this;
        }
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return (Builder) super.mergeUnknownFields(unknownFields);
        }
      }

      /**
       * Shared empty Social; map entries default their value to this instance.
       */
      private static final AccountInfoProto.account_info.response.Social DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new AccountInfoProto.account_info.response.Social();
      }

      public static AccountInfoProto.account_info.response.Social getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Parser used for stand-alone Social parsing; the map entry's own parser handles Social
       * values inside Data.
       */
      private static final Parser<Social>
          PARSER = new com.google.protobuf.AbstractParser<Social>() {
        @Override
        public Social parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Social(input, extensionRegistry);
        }
      };

      public static Parser<Social> parser() {
        return PARSER;
      }

      @Override
      public Parser<Social> getParserForType() {
        return PARSER;
      }

      @Override
      public AccountInfoProto.account_info.response.Social getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

    /**
     * Read-only view of Data: Email, the PlatformIds list, the SocialDetail map keyed by string,
     * and Fpid, with String and byte forms for the strings.
     */
    public interface DataOrBuilder extends
        MessageOrBuilder {

      /**
       * <code>string Email = 1;</code>
       * @return The email.
       */
      String getEmail();
      /**
       * <code>string Email = 1;</code>
       * @return The bytes for email.
       */
      ByteString
          getEmailBytes();

      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @return A list containing the platformIds.
       */
      java.util.List<String>
          getPlatformIdsList();
      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @return The count of platformIds.
       */
      int getPlatformIdsCount();
      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @param index The index of the element to return.
       * @return The platformIds at the given index.
       */
      String getPlatformIds(int index);
      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @param index The index of the value to return.
       * @return The bytes of the platformIds at the given index.
       */
      ByteString
          getPlatformIdsBytes(int index);

      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      int getSocialDetailCount();
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      boolean containsSocialDetail(
          String key);
      /**
       * Use {@link #getSocialDetailMap()} instead.
       */
      @Deprecated
      java.util.Map<String, AccountInfoProto.account_info.response.Social>
      getSocialDetail();
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      java.util.Map<String, AccountInfoProto.account_info.response.Social>
      getSocialDetailMap();
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      /* nullable */
AccountInfoProto.account_info.response.Social getSocialDetailOrDefault(
          String key,
          /* nullable */
AccountInfoProto.account_info.response.Social defaultValue);
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      AccountInfoProto.account_info.response.Social getSocialDetailOrThrow(
          String key);

      /**
       * <code>string Fpid = 4;</code>
       * @return The fpid.
       */
      String getFpid();
      /**
       * <code>string Fpid = 4;</code>
       * @return The bytes for fpid.
       */
      ByteString
          getFpidBytes();

      List<String> findInitializationErrors();

      @Override
      Map<Descriptors.FieldDescriptor, Object> getAllFields();

      @Override
      Message getDefaultInstanceForType();

      @Override
      Descriptors.Descriptor getDescriptorForType();

      @Override
      Object getField(Descriptors.FieldDescriptor field);

      String getInitializationErrorString();

      Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

      Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

      @Override
      int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

      @Override
      UnknownFieldSet getUnknownFields();

      @Override
      boolean hasField(Descriptors.FieldDescriptor field);

      boolean hasOneof(Descriptors.OneofDescriptor oneof);

      @Override
      boolean isInitialized();
    }
    /**
     * Protobuf type {@code account_info.response.Data}
     */
    public  static final class Data extends
        GeneratedMessageV3 implements
        DataOrBuilder {
    private static final long serialVersionUID = 0L;
      /**
       * In the message this is only ever set to 0 by buildPartial; the collection-ownership bits
       * matter only in the builder and in the parsing constructor.
       */
      private int bitField0_;
      // Use Data.newBuilder() to construct.
      private Data(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      /**
       * The list starts as the shared immutable LazyStringArrayList.EMPTY, and the map field stays
       * null until an entry is parsed.
       */
      private Data() {
        email_ = "";
        platformIds_ = LazyStringArrayList.EMPTY;
        fpid_ = "";
      }

      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      /**
       * Reads a Data message. The repeated list and the map are allocated only when their first
       * element arrives, so absent collections keep the shared empty values.
       */
      private Data(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        // Local ownership bits: 0x2 is set once this constructor has allocated its own
        // platformIds_ list, 0x4 once it has allocated socialDetail_.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 10 is (1 << 3) | 2, the Email string; a later occurrence replaces the earlier
              // one.
              case 10: {
                String s = input.readStringRequireUtf8();

                email_ = s;
                break;
              }
              // Tag 18 is (2 << 3) | 2, one PlatformIds element per occurrence. Unlike single
              // strings, repeated occurrences append: tags 18 "a", 18 "b" give ["a", "b"].
              case 18: {
                String s = input.readStringRequireUtf8();
                // On the first element the shared EMPTY list is replaced with a new list, which
                // must never be appended to.
                if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                  platformIds_ = new LazyStringArrayList();
                  mutable_bitField0_ |= 0x00000002;
                }
                platformIds_.add(s);
                break;
              }
              // Tag 26 is (3 << 3) | 2, one SocialDetail map entry per occurrence, encoded as a
              // small message with a key and a value.
              case 26: {
                if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                  // The map field is created from the default entry on first use, so a Data
                  // without entries keeps socialDetail_ null.
                  socialDetail_ = MapField.newMapField(
                      SocialDetailDefaultEntryHolder.defaultEntry);
                  mutable_bitField0_ |= 0x00000004;
                }
                // Each entry is parsed with the default entry's parser; a missing key or value
                // takes the default string key or the default Social.
                MapEntry<String, AccountInfoProto.account_info.response.Social>
                socialDetail__ = input.readMessage(
                    SocialDetailDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                // put means a repeated key keeps the last value read: entries "k"→A then "k"→B
                // leave only "k"→B.
                socialDetail_.getMutableMap().put(
                    socialDetail__.getKey(), socialDetail__.getValue());
                break;
              }
              // Tag 34 is (4 << 3) | 2, the Fpid string.
              case 34: {
                String s = input.readStringRequireUtf8();

                fpid_ = s;
                break;
              }
              default: {
                // Other tags are kept as unknown fields and written back by writeTo.
                if (!parseUnknownFieldProto3(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          e.setUnfinishedMessage(this);
          throw e;
        } catch (IOException e) {
          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
              e);
          wrapped.setUnfinishedMessage(this);
          throw wrapped;
        } finally {
          // Only a list this constructor allocated is wrapped in an unmodifiable view; EMPTY is
          // already immutable. This runs on failure too, so an unfinished message cannot be
          // modified.
          if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
            platformIds_ = platformIds_.getUnmodifiableView();
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
          getDescriptor() {
        // The Data descriptor is nested type 1 of the response descriptor.
        return AccountInfoProto.internal_static_account_info_response_Data_descriptor;
      }

      /**
       * Reflection asks for map fields by number; only 3, SocialDetail, exists, and any other
       * number throws RuntimeException.
       */
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapField internalGetMapField(
          int number) {
        switch (number) {
          case 3:
            // Returns the stored map field or the shared empty one, never null.
            return internalGetSocialDetail();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Accessor table for Data, bound to the message and builder classes on first use.
        GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_response_Data_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
            AccountInfoProto.account_info.response.Data.class, AccountInfoProto.account_info.response.Data.Builder.class);
        return table;
      }

      public static final int EMAIL_FIELD_NUMBER = 1;
      /**
       * Email kept as String or ByteString and converted lazily, like the other string fields.
       */
      private volatile Object email_;
      /**
       * <code>string Email = 1;</code>
       * @return The email.
       */
      @Override
      public String getEmail() {
        // First read of a parsed ByteString decodes and caches the String.
        Object ref = email_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          email_ = s;
          return s;
        }
      }
      /**
       * <code>string Email = 1;</code>
       * @return The bytes for email.
       */
      @Override
      public ByteString
          getEmailBytes() {
        // Caches the UTF-8 encoding for writeTo and getSerializedSize.
        Object ref = email_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          email_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      public static final int PLATFORM_IDS_FIELD_NUMBER = 2;
      /**
       * Either the shared EMPTY list or an unmodifiable view made during parsing or by
       * buildPartial, so callers cannot change a built message through it.
       */
      private LazyStringList platformIds_;
      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @return A list containing the platformIds.
       */
      @Override
      public ProtocolStringList
          getPlatformIdsList() {
        // Returns the stored list directly; it is already unmodifiable, so no extra wrapper is
        // needed.
        return platformIds_;
      }
      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @return The count of platformIds.
       */
      @Override
      public int getPlatformIdsCount() {
        // Element count of the list; 0 for the shared EMPTY list.
        return platformIds_.size();
      }
      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @param index The index of the element to return.
       * @return The platformIds at the given index.
       */
      @Override
      public String getPlatformIds(int index) {
        // Indexes the list directly, so an index outside 0 to count minus 1 throws
        // IndexOutOfBoundsException.
        return platformIds_.get(index);
      }
      /**
       * <code>repeated string PlatformIds = 2;</code>
       * @param index The index of the value to return.
       * @return The bytes of the platformIds at the given index.
       */
      @Override
      public ByteString
          getPlatformIdsBytes(int index) {
        // Returns the element as UTF-8 bytes; the lazy list converts the element if it is held as
        // a String.
        return platformIds_.getByteString(index);
      }

      public static final int SOCIAL_DETAIL_FIELD_NUMBER = 3;
      /**
       * Holds the template entry for SocialDetail: key type STRING, value type MESSAGE, with a
       * default key and the default Social as defaults. Parsing, serialization and size
       * computation all use it.
       */
      public static final class SocialDetailDefaultEntryHolder {
        public static final MapEntry<
            String, AccountInfoProto.account_info.response.Social> defaultEntry =
                MapEntry
            .newDefaultInstance(AccountInfoProto.internal_static_account_info_response_Data_SocialDetailEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.MESSAGE,
                AccountInfoProto.account_info.response.Social.getDefaultInstance());

        /**
         * Private constructor: the holder exists only for its static template.
         */
        private SocialDetailDefaultEntryHolder() {}
      }
      /**
       * Null until an entry is parsed or a builder hands over its map; readers go through
       * internalGetSocialDetail.
       */
      private MapField<
          String, AccountInfoProto.account_info.response.Social> socialDetail_;
      /**
       * A null field is replaced by a shared empty map field, so count, lookup, equals and
       * hashCode all work on messages without entries.
       */
      private MapField<String, AccountInfoProto.account_info.response.Social>
      internalGetSocialDetail() {
        if (socialDetail_ == null) {
          return MapField.emptyMapField(
              SocialDetailDefaultEntryHolder.defaultEntry);
        }
        return socialDetail_;
      }

      @Override
      public int getSocialDetailCount() {
        // Counts entries in the map view; 0 when the field is null.
        return internalGetSocialDetail().getMap().size();
      }
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */

      @Override
      public boolean containsSocialDetail(
          String key) {
        // Null keys are rejected explicitly rather than left to the map implementation.
        if (key == null) { throw new NullPointerException(); }
        return internalGetSocialDetail().getMap().containsKey(key);
      }
      /**
       * Use {@link #getSocialDetailMap()} instead.
       */
      @Override
      @Deprecated
      public java.util.Map<String, AccountInfoProto.account_info.response.Social> getSocialDetail() {
        // Kept for older callers; it returns the same view as getSocialDetailMap.
        return getSocialDetailMap();
      }
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      @Override

      public java.util.Map<String, AccountInfoProto.account_info.response.Social> getSocialDetailMap() {
        // Returns the map field's map view; entry order follows that map, not the order on the
        // wire.
        return internalGetSocialDetail().getMap();
      }
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      @Override

      public /* nullable */
AccountInfoProto.account_info.response.Social getSocialDetailOrDefault(
          String key,
          /* nullable */
AccountInfoProto.account_info.response.Social defaultValue) {
        // Null keys throw; defaultValue may be null, and then an absent key returns null.
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, AccountInfoProto.account_info.response.Social> map =
            internalGetSocialDetail().getMap();
        // containsKey decides, so a key that is present is returned through get and never replaced
        // by defaultValue.
        return map.containsKey(key) ? map.get(key) : defaultValue;
      }
      /**
       * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
       */
      @Override

      public AccountInfoProto.account_info.response.Social getSocialDetailOrThrow(
          String key) {
        // Lookup that requires presence: null key gives NullPointerException, an absent key gives
        // IllegalArgumentException.
        if (key == null) { throw new NullPointerException(); }
        java.util.Map<String, AccountInfoProto.account_info.response.Social> map =
            internalGetSocialDetail().getMap();
        if (!map.containsKey(key)) {
          throw new IllegalArgumentException();
        }
        return map.get(key);
      }

      public static final int FPID_FIELD_NUMBER = 4;
      /**
       * Fpid for Data, field 4, in the same lazy String-or-ByteString form.
       */
      private volatile Object fpid_;
      /**
       * <code>string Fpid = 4;</code>
       * @return The fpid.
       */
      @Override
      public String getFpid() {
        // Decodes and caches a parsed ByteString on first read.
        Object ref = fpid_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs = 
              (ByteString) ref;
          String s = bs.toStringUtf8();
          fpid_ = s;
          return s;
        }
      }
      /**
       * <code>string Fpid = 4;</code>
       * @return The bytes for fpid.
       */
      @Override
      public ByteString
          getFpidBytes() {
        // Encodes and caches the String so writing reuses the bytes.
        Object ref = fpid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          fpid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * No required fields, so this cache always settles at 1.
       */
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Fields go out in number order: Email, then each list element, then each map entry, then
        // Fpid.
        if (!getEmailBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 1, email_);
        }
        // Every element is written with field number 2, even an empty string, so list length and
        // order survive a round trip.
        for (int i = 0; i < platformIds_.size(); i++) {
          // getRaw hands over the element as stored, String or ByteString, so writeString need not
          // convert it first.
          GeneratedMessageV3.writeString(output, 2, platformIds_.getRaw(i));
        }
        // Each map entry is written as its own field-3 message holding key and value; an empty map
        // writes nothing.
        GeneratedMessageV3
          .serializeStringMapTo(
            output,
            internalGetSocialDetail(),
            SocialDetailDefaultEntryHolder.defaultEntry,
            3);
        // An empty Fpid is skipped, as Email is.
        if (!getFpidBytes().isEmpty()) {
          GeneratedMessageV3.writeString(output, 4, fpid_);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // Mirrors writeTo field by field and caches the total in memoizedSize.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getEmailBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(1, email_);
        }
        {
          // Size of the list contents: each element's length prefix plus bytes. For ["x", "yz"]
          // this is (1 + 1) + (1 + 2) = 5.
          int dataSize = 0;
          for (int i = 0; i < platformIds_.size(); i++) {
            dataSize += computeStringSizeNoTag(platformIds_.getRaw(i));
          }
          size += dataSize;
          // Adds one tag byte per element, because tag 18 fits in one varint byte: ["x", "yz"]
          // costs 5 + 2 = 7 bytes.
          size += 1 * getPlatformIdsList().size();
        }
        for (java.util.Map.Entry<String, AccountInfoProto.account_info.response.Social> entry
             : internalGetSocialDetail().getMap().entrySet()) {
          // A temporary entry is built per key so its encoded size, including the field-3 tag and
          // length, is measured as writeTo would write it.
          MapEntry.Builder socialDetail__ = SocialDetailDefaultEntryHolder.defaultEntry.newBuilderForType();
          socialDetail__.setKey(entry.getKey());
          socialDetail__.setValue(entry.getValue());
          size += CodedOutputStream
              .computeMessageSize(3, socialDetail__.build());
        }
        // Fpid is sized only when non-empty, matching the guard in writeTo.
        if (!getFpidBytes().isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(4, fpid_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof AccountInfoProto.account_info.response.Data)) {
          return super.equals(obj);
        }
        AccountInfoProto.account_info.response.Data other = (AccountInfoProto.account_info.response.Data) obj;

        // Strings compare as decoded text, the list element by element in order, and the map
        // through its map field.
        if (!getEmail()
            .equals(other.getEmail())) return false;
        if (!getPlatformIdsList()
            .equals(other.getPlatformIdsList())) return false;
        // Both sides go through internalGetSocialDetail, so a null map field and an empty one
        // compare equal.
        if (!internalGetSocialDetail().equals(
            other.internalGetSocialDetail())) return false;
        if (!getFpid()
            .equals(other.getFpid())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + EMAIL_FIELD_NUMBER;
        hash = (53 * hash) + getEmail().hashCode();
        // The list and the map are mixed in only when non-empty, so an empty list and an empty map
        // leave the hash as if the fields were absent; Email and Fpid always contribute.
        if (getPlatformIdsCount() > 0) {
          hash = (37 * hash) + PLATFORM_IDS_FIELD_NUMBER;
          hash = (53 * hash) + getPlatformIdsList().hashCode();
        }
        if (!internalGetSocialDetail().getMap().isEmpty()) {
          hash = (37 * hash) + SOCIAL_DETAIL_FIELD_NUMBER;
          hash = (53 * hash) + internalGetSocialDetail().hashCode();
        }
        hash = (37 * hash) + FPID_FIELD_NUMBER;
        hash = (53 * hash) + getFpid().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      public static AccountInfoProto.account_info.response.Data parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
        // Parses a whole Data from a ByteBuffer.
        return PARSER.parseFrom(data);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Data parseDelimitedFrom(InputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }
      public static AccountInfoProto.account_info.response.Data parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static AccountInfoProto.account_info.response.Data parseFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      @Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        // New builders start with the shared empty list and no map field.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(AccountInfoProto.account_info.response.Data prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @Override
      public Builder toBuilder() {
        // A copy of a non-default Data is made through mergeFrom, which shares the other message's
        // list instead of copying it when the builder's list is empty.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      public Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code account_info.response.Data}
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          AccountInfoProto.account_info.response.DataOrBuilder {
        public static final Descriptors.Descriptor
            getDescriptor() {
          return AccountInfoProto.internal_static_account_info_response_Data_descriptor;
        }

        /**
         * Read-only reflective access to SocialDetail by field number; other numbers throw.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMapField(
            int number) {
          switch (number) {
            case 3:
              return internalGetSocialDetail();
            default:
              throw new RuntimeException(
                  "Invalid map field number: " + number);
          }
        }
        /**
         * Mutable reflective access; going through internalGetMutableSocialDetail copies a map
         * that buildPartial already made immutable.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        public MapField internalGetMutableMapField(
            int number) {
          switch (number) {
            case 3:
              return internalGetMutableSocialDetail();
            default:
              throw new RuntimeException(
                  "Invalid map field number: " + number);
          }
        }
        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          // The Data accessor table is bound to both classes on first use.
          GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_response_Data_fieldAccessorTable;
          table.ensureFieldAccessorsInitialized(
              AccountInfoProto.account_info.response.Data.class, AccountInfoProto.account_info.response.Data.Builder.class);
          return table;
        }

        // Construct using AccountInfoProto.account_info.response.Data.newBuilder()
        private Builder() {
          // The flag check is empty; the map and list are allocated lazily.
          maybeForceBuilderInitialization();
        }

        private Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
          }
        }
        @Override
        public Builder clear() {
          super.clear();
          email_ = "";

          // Back to the shared EMPTY list; clearing bit 0x2 records that the builder no longer
          // owns a mutable list.
          platformIds_ = LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000002);
          // Clearing through the mutable getter allocates or copies the map field as needed, so a
          // map shared with a built message is not emptied.
          internalGetMutableSocialDetail().clear();
          // Fpid, like Email above, returns to empty.
          fpid_ = "";

          return this;
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return AccountInfoProto.internal_static_account_info_response_Data_descriptor;
        }

        @Override
        public AccountInfoProto.account_info.response.Data getDefaultInstanceForType() {
          return AccountInfoProto.account_info.response.Data.getDefaultInstance();
        }

        @Override
        public AccountInfoProto.account_info.response.Data build() {
          // The initialization check always passes, so build behaves like buildPartial.
          AccountInfoProto.account_info.response.Data result = buildPartial();
          if (!result.isInitialized()) {
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public AccountInfoProto.account_info.response.Data buildPartial() {
          // Copies field values into a new Data; the list and the map are handed over shared, not
          // copied, and frozen first.
          AccountInfoProto.account_info.response.Data result = new AccountInfoProto.account_info.response.Data(this);
          result.email_ = email_;
          // If the builder owns a mutable list, it is frozen and the bit cleared, so the next
          // builder edit copies it instead of changing the built message.
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            platformIds_ = platformIds_.getUnmodifiableView();
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          // The built message shares the same list object, read-only now.
          result.platformIds_ = platformIds_;
          // The map field is shared and made immutable; a later builder edit goes through
          // internalGetMutableSocialDetail, which copies it.
          result.socialDetail_ = internalGetSocialDetail();
          result.socialDetail_.makeImmutable();
          result.fpid_ = fpid_;
          // The message never uses ownership bits, so they are reset to 0.
          result.bitField0_ = 0;
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return (Builder) super.clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
          return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
          return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
          return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
          // Only Data takes the typed merge; other messages use the base reflective merge.
          if (other instanceof AccountInfoProto.account_info.response.Data) {
            return mergeFrom((AccountInfoProto.account_info.response.Data)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(AccountInfoProto.account_info.response.Data other) {
          // Merging the shared default Data would add nothing, so it returns early.
          if (other == AccountInfoProto.account_info.response.Data.getDefaultInstance()) return this;
          // A non-empty Email from other replaces this one; an empty Email leaves it alone.
          if (!other.getEmail().isEmpty()) {
            email_ = other.email_;
            onChanged();
          }
          // List merging appends instead of replacing: builder ["a"] merged with ["b", "c"] gives
          // ["a", "b", "c"].
          if (!other.platformIds_.isEmpty()) {
            // When this list is empty, other's immutable list is shared as it stands and bit 0x2
            // cleared, so the first edit afterwards copies it.
            if (platformIds_.isEmpty()) {
              platformIds_ = other.platformIds_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Otherwise the list is made private first, then other's elements are appended in
              // order.
              ensurePlatformIdsIsMutable();
              platformIds_.addAll(other.platformIds_);
            }
            onChanged();
          }
          // Entries from other are added, and keys already here take other's values. This runs
          // even when other's map is empty, and then it still allocates a map field and marks the
          // builder changed.
          internalGetMutableSocialDetail().mergeFrom(
              other.internalGetSocialDetail());
          // A non-empty Fpid from other replaces this builder's Fpid.
          if (!other.getFpid().isEmpty()) {
            fpid_ = other.fpid_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return true;
        }

        @Override
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          // On a parse error the unfinished Data, with whatever list elements and entries were
          // read, is merged before the exception is thrown.
          AccountInfoProto.account_info.response.Data parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (AccountInfoProto.account_info.response.Data) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        /**
         * Bit 0x2 set means platformIds_ is a private mutable list owned by this builder; cleared
         * means it may be shared (EMPTY or another message's list) and must be copied before
         * changes.
         */
        private int bitField0_;

        /**
         * Builder storage for Email, String or ByteString, starting empty.
         */
        private Object email_ = "";
        /**
         * <code>string Email = 1;</code>
         * @return The email.
         */
        @Override
        public String getEmail() {
          // Decodes and caches a ByteString value on first read.
          Object ref = email_;
          if (!(ref instanceof String)) {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            email_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * <code>string Email = 1;</code>
         * @return The bytes for email.
         */
        @Override
        public ByteString
            getEmailBytes() {
          // Encodes and caches the String value for later reuse.
          Object ref = email_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8(
                    (String) ref);
            email_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * <code>string Email = 1;</code>
         * @param value The email to set.
         * @return This builder for chaining.
         */
        public Builder setEmail(
            String value) {
          // Null is rejected; an empty string leaves the field absent.
          if (value == null) {
    throw new NullPointerException();
  }
  
          email_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>string Email = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearEmail() {
          
          // Resets to the default instance's empty Email.
          email_ = getDefaultInstance().getEmail();
          onChanged();
          return this;
        }
        /**
         * <code>string Email = 1;</code>
         * @param value The bytes for email to set.
         * @return This builder for chaining.
         */
        public Builder setEmailBytes(
            ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing them.
  checkByteStringIsUtf8(value);
          
          email_ = value;
          onChanged();
          return this;
        }

        /**
         * Starts as the shared immutable EMPTY list; every mutation first goes through
         * ensurePlatformIdsIsMutable.
         */
        private LazyStringList platformIds_ = LazyStringArrayList.EMPTY;
        /**
         * Copy-on-write: a shared list is copied into a new LazyStringArrayList and bit 0x2 set; a
         * list already owned is used as it stands.
         */
        private void ensurePlatformIdsIsMutable() {
          if (!((bitField0_ & 0x00000002) == 0x00000002)) {
            platformIds_ = new LazyStringArrayList(platformIds_);
            bitField0_ |= 0x00000002;
           }
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @return A list containing the platformIds.
         */
        @Override
        public ProtocolStringList
            getPlatformIdsList() {
          // Hands out an unmodifiable view, so callers cannot change the list without going
          // through the ownership check.
          return platformIds_.getUnmodifiableView();
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @return The count of platformIds.
         */
        @Override
        public int getPlatformIdsCount() {
          // Element count of the current list, shared or owned.
          return platformIds_.size();
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @param index The index of the element to return.
         * @return The platformIds at the given index.
         */
        @Override
        public String getPlatformIds(int index) {
          // Direct index into the current list; out-of-range indexes throw.
          return platformIds_.get(index);
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @param index The index of the value to return.
         * @return The bytes of the platformIds at the given index.
         */
        @Override
        public ByteString
            getPlatformIdsBytes(int index) {
          // Returns the indexed element as UTF-8 bytes.
          return platformIds_.getByteString(index);
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @param index The index to set the value at.
         * @param value The platformIds to set.
         * @return This builder for chaining.
         */
        public Builder setPlatformIds(
            int index, String value) {
          // A null element is rejected; the index must already exist, because set replaces an
          // element and never grows the list.
          if (value == null) {
    throw new NullPointerException();
  }
  ensurePlatformIdsIsMutable();
          platformIds_.set(index, value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @param value The platformIds to add.
         * @return This builder for chaining.
         */
        public Builder addPlatformIds(
            String value) {
          // Appends to the end after making the list private; null is rejected.
          if (value == null) {
    throw new NullPointerException();
  }
  ensurePlatformIdsIsMutable();
          platformIds_.add(value);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @param values The platformIds to add.
         * @return This builder for chaining.
         */
        public Builder addAllPlatformIds(
            Iterable<String> values) {
          // Copies the list first if needed, then appends every value in iteration order; the
          // library helper rejects a null iterable or null elements with NullPointerException.
          ensurePlatformIdsIsMutable();
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, platformIds_);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearPlatformIds() {
          // Drops the list by pointing back at EMPTY rather than clearing in place, which keeps
          // any list shared with a built message intact.
          platformIds_ = LazyStringArrayList.EMPTY;
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
          return this;
        }
        /**
         * <code>repeated string PlatformIds = 2;</code>
         * @param value The bytes of the platformIds to add.
         * @return This builder for chaining.
         */
        public Builder addPlatformIdsBytes(
            ByteString value) {
          // Null is rejected before the UTF-8 check, which throws IllegalArgumentException on
          // malformed bytes.
          if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
          ensurePlatformIdsIsMutable();
          // Stores the bytes as given; the lazy list decodes them to String only when a String is
          // asked for.
          platformIds_.add(value);
          onChanged();
          return this;
        }

        /**
         * Null until the first mutation. It may be immutable after buildPartial, and then
         * internalGetMutableSocialDetail copies it.
         */
        private MapField<
            String, AccountInfoProto.account_info.response.Social> socialDetail_;
        /**
         * Read path: a null field reads as the shared empty map field, so lookups never see null.
         */
        private MapField<String, AccountInfoProto.account_info.response.Social>
        internalGetSocialDetail() {
          if (socialDetail_ == null) {
            return MapField.emptyMapField(
                SocialDetailDefaultEntryHolder.defaultEntry);
          }
          return socialDetail_;
        }
        /**
         * Write path: it marks the builder changed first, then allocates a map field if none
         * exists or copies one that buildPartial froze, and returns a field safe to modify.
         */
        private MapField<String, AccountInfoProto.account_info.response.Social>
        internalGetMutableSocialDetail() {
          onChanged();
          if (socialDetail_ == null) {
            socialDetail_ = MapField.newMapField(
                SocialDetailDefaultEntryHolder.defaultEntry);
          }
          if (!socialDetail_.isMutable()) {
            socialDetail_ = socialDetail_.copy();
          }
          return socialDetail_;
        }

        @Override
        public int getSocialDetailCount() {
          // Counts entries through the read path, with no allocation.
          return internalGetSocialDetail().getMap().size();
        }
        /**
         * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
         */

        @Override
        public boolean containsSocialDetail(
            String key) {
          // Null keys are rejected; the lookup goes through the read path.
          if (key == null) { throw new NullPointerException(); }
          return internalGetSocialDetail().getMap().containsKey(key);
        }
        /**
         * Use {@link #getSocialDetailMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<String, AccountInfoProto.account_info.response.Social> getSocialDetail() {
          // Same view as getSocialDetailMap, kept for older callers.
          return getSocialDetailMap();
        }
        /**
         * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
         */
        @Override

        public java.util.Map<String, AccountInfoProto.account_info.response.Social> getSocialDetailMap() {
          // Returns the current map view without copying it.
          return internalGetSocialDetail().getMap();
        }
        /**
         * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
         */
        @Override

        public /* nullable */
AccountInfoProto.account_info.response.Social getSocialDetailOrDefault(
            String key,
            /* nullable */
AccountInfoProto.account_info.response.Social defaultValue) {
          // Null keys throw; an absent key returns defaultValue, which may itself be null.
          if (key == null) { throw new NullPointerException(); }
          java.util.Map<String, AccountInfoProto.account_info.response.Social> map =
              internalGetSocialDetail().getMap();
          return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
         */
        @Override

        public AccountInfoProto.account_info.response.Social getSocialDetailOrThrow(
            String key) {
          // A key that is not present throws IllegalArgumentException instead of returning null.
          if (key == null) { throw new NullPointerException(); }
          java.util.Map<String, AccountInfoProto.account_info.response.Social> map =
              internalGetSocialDetail().getMap();
          if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
          }
          return map.get(key);
        }

        /**
         * Clears through the mutable path, so a map shared with a built message is copied first
         * and the built message keeps its entries.
         */
        public Builder clearSocialDetail() {
          internalGetMutableSocialDetail().getMutableMap()
              .clear();
          return this;
        }
        /**
         * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
         */

        public Builder removeSocialDetail(
            String key) {
          // Null keys throw; removing a key that is not present changes no entries, but the
          // builder is still marked changed.
          if (key == null) { throw new NullPointerException(); }
          internalGetMutableSocialDetail().getMutableMap()
              .remove(key);
          return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public java.util.Map<String, AccountInfoProto.account_info.response.Social>
        getMutableSocialDetail() {
          // Returns the live mutable map, so changes made through it skip the null checks of
          // putSocialDetail.
          return internalGetMutableSocialDetail().getMutableMap();
        }
        /**
         * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
         */
        public Builder putSocialDetail(
            String key,
            AccountInfoProto.account_info.response.Social value) {
          // Both key and value are checked for null before the map field is touched.
          if (key == null) { throw new NullPointerException(); }
          if (value == null) { throw new NullPointerException(); }
        
          // put replaces any existing entry with the same key.
          internalGetMutableSocialDetail().getMutableMap()
              .put(key, value);
          return this;
        }
        /**
         * <code>map&lt;string, .account_info.response.Social&gt; SocialDetail = 3;</code>
         */

        public Builder putAllSocialDetail(
            java.util.Map<String, AccountInfoProto.account_info.response.Social> values) {
          // Adds every entry of values, with later keys replacing earlier ones; unlike
          // putSocialDetail, it makes no null checks of its own here.
          internalGetMutableSocialDetail().getMutableMap()
              .putAll(values);
          return this;
        }

        /**
         * Builder storage for Fpid, field 4 of Data.
         */
        private Object fpid_ = "";
        /**
         * <code>string Fpid = 4;</code>
         * @return The fpid.
         */
        @Override
        public String getFpid() {
          // Decodes and caches a ByteString on first read.
          Object ref = fpid_;
          if (!(ref instanceof String)) {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            fpid_ = s;
            return s;
          } else {
            return (String) ref;
          }
        }
        /**
         * <code>string Fpid = 4;</code>
         * @return The bytes for fpid.
         */
        @Override
        public ByteString
            getFpidBytes() {
          // Encodes and caches a String for reuse.
          Object ref = fpid_;
          if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8(
                    (String) ref);
            fpid_ = b;
            return b;
          } else {
            return (ByteString) ref;
          }
        }
        /**
         * <code>string Fpid = 4;</code>
         * @param value The fpid to set.
         * @return This builder for chaining.
         */
        public Builder setFpid(
            String value) {
          // Null is rejected; use clearFpid to reset.
          if (value == null) {
    throw new NullPointerException();
  }
  
          fpid_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>string Fpid = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearFpid() {
          
          // Resets to the default instance's empty Fpid.
          fpid_ = getDefaultInstance().getFpid();
          onChanged();
          return this;
        }
        /**
         * <code>string Fpid = 4;</code>
         * @param value The bytes for fpid to set.
         * @return This builder for chaining.
         */
        public Builder setFpidBytes(
            ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  // Malformed UTF-8 is rejected before storing.
  checkByteStringIsUtf8(value);
          
          fpid_ = value;
          onChanged();
          return this;
        }
        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          // Replaces all unknown fields through the proto3 base setter.
          return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return (Builder) super.mergeUnknownFields(unknownFields);
        }
      }

      /**
       * Shared empty Data, used by getData when a response has no Data.
       */
      private static final AccountInfoProto.account_info.response.Data DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new AccountInfoProto.account_info.response.Data();
      }

      public static AccountInfoProto.account_info.response.Data getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * The parser builds each Data through the private parsing constructor, including the lazy
       * list and map allocation.
       */
      private static final Parser<Data>
          PARSER = new com.google.protobuf.AbstractParser<Data>() {
        @Override
        public Data parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new Data(input, extensionRegistry);
        }
      };

      /**
       * Public access to the Data parser; response parsing uses it for field 1.
       */
      public static Parser<Data> parser() {
        return PARSER;
      }

      @Override
      public Parser<Data> getParserForType() {
        return PARSER;
      }

      @Override
      public AccountInfoProto.account_info.response.Data getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

  }

  /**
   * Read-only view of a request: thirteen string fields numbered 1 to 13, each available as String
   * or UTF-8 bytes.
   */
  public interface requestOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>string L = 1;</code>
     * @return The l.
     */
    String getL();
    /**
     * <code>string L = 1;</code>
     * @return The bytes for l.
     */
    ByteString
        getLBytes();

    /**
     * <code>string AndroidId = 2;</code>
     * @return The androidId.
     */
    String getAndroidId();
    /**
     * <code>string AndroidId = 2;</code>
     * @return The bytes for androidId.
     */
    ByteString
        getAndroidIdBytes();

    /**
     * <code>string OriginGuid = 3;</code>
     * @return The originGuid.
     */
    String getOriginGuid();
    /**
     * <code>string OriginGuid = 3;</code>
     * @return The bytes for originGuid.
     */
    ByteString
        getOriginGuidBytes();

    /**
     * <code>string Guid = 4;</code>
     * @return The guid.
     */
    String getGuid();
    /**
     * <code>string Guid = 4;</code>
     * @return The bytes for guid.
     */
    ByteString
        getGuidBytes();

    /**
     * <code>string GameId = 5;</code>
     * @return The gameId.
     */
    String getGameId();
    /**
     * <code>string GameId = 5;</code>
     * @return The bytes for gameId.
     */
    ByteString
        getGameIdBytes();

    /**
     * <code>string Method = 6;</code>
     * @return The method.
     */
    String getMethod();
    /**
     * <code>string Method = 6;</code>
     * @return The bytes for method.
     */
    ByteString
        getMethodBytes();

    /**
     * <code>string Fpid = 7;</code>
     * @return The fpid.
     */
    String getFpid();
    /**
     * <code>string Fpid = 7;</code>
     * @return The bytes for fpid.
     */
    ByteString
        getFpidBytes();

    /**
     * <code>string SocialType = 8;</code>
     * @return The socialType.
     */
    String getSocialType();
    /**
     * <code>string SocialType = 8;</code>
     * @return The bytes for socialType.
     */
    ByteString
        getSocialTypeBytes();

    /**
     * <code>string PlatformName = 9;</code>
     * @return The platformName.
     */
    String getPlatformName();
    /**
     * <code>string PlatformName = 9;</code>
     * @return The bytes for platformName.
     */
    ByteString
        getPlatformNameBytes();

    /**
     * <code>string ServiceName = 10;</code>
     * @return The serviceName.
     */
    String getServiceName();
    /**
     * <code>string ServiceName = 10;</code>
     * @return The bytes for serviceName.
     */
    ByteString
        getServiceNameBytes();

    /**
     * <code>string SdkVersion = 11;</code>
     * @return The sdkVersion.
     */
    String getSdkVersion();
    /**
     * <code>string SdkVersion = 11;</code>
     * @return The bytes for sdkVersion.
     */
    ByteString
        getSdkVersionBytes();

    /**
     * <code>string FunplusSdkVersion = 12;</code>
     * @return The funplusSdkVersion.
     */
    String getFunplusSdkVersion();
    /**
     * <code>string FunplusSdkVersion = 12;</code>
     * @return The bytes for funplusSdkVersion.
     */
    ByteString
        getFunplusSdkVersionBytes();

    /**
     * <code>string Domain = 13;</code>
     * @return The domain.
     */
    String getDomain();
    /**
     * <code>string Domain = 13;</code>
     * @return The bytes for domain.
     */
    ByteString
        getDomainBytes();

    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Message getDefaultInstanceForType();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    @Override
    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
  }
  /**
   * Protobuf type {@code account_info.request}
   */
  public  static final class request extends
      GeneratedMessageV3 implements
      requestOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use request.newBuilder() to construct.
    private request(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Every one of the thirteen strings starts empty, so no getter returns null.
     */
    private request() {
      l_ = "";
      androidId_ = "";
      originGuid_ = "";
      guid_ = "";
      gameId_ = "";
      method_ = "";
      fpid_ = "";
      socialType_ = "";
      platformName_ = "";
      serviceName_ = "";
      sdkVersion_ = "";
      funplusSdkVersion_ = "";
      domain_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads a request. Each of the thirteen cases handles one length-delimited string field; a
     * field that appears twice keeps the last value.
     */
    private request(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 10 is (1 << 3) | 2, field 1; readStringRequireUtf8 throws on invalid UTF-8.
            case 10: {
              String s = input.readStringRequireUtf8();

              l_ = s;
              break;
            }
            // Tag 18 is (2 << 3) | 2, field 2.
            case 18: {
              String s = input.readStringRequireUtf8();

              androidId_ = s;
              break;
            }
            // Tag 26 is (3 << 3) | 2, field 3.
            case 26: {
              String s = input.readStringRequireUtf8();

              originGuid_ = s;
              break;
            }
            // Tag 34 is (4 << 3) | 2, field 4.
            case 34: {
              String s = input.readStringRequireUtf8();

              guid_ = s;
              break;
            }
            // Tag 42 is (5 << 3) | 2, field 5.
            case 42: {
              String s = input.readStringRequireUtf8();

              gameId_ = s;
              break;
            }
            // Tag 50 is (6 << 3) | 2, field 6.
            case 50: {
              String s = input.readStringRequireUtf8();

              method_ = s;
              break;
            }
            // Tag 58 is (7 << 3) | 2, field 7.
            case 58: {
              String s = input.readStringRequireUtf8();

              fpid_ = s;
              break;
            }
            // Tag 66 is (8 << 3) | 2, field 8.
            case 66: {
              String s = input.readStringRequireUtf8();

              socialType_ = s;
              break;
            }
            // Tag 74 is (9 << 3) | 2, field 9.
            case 74: {
              String s = input.readStringRequireUtf8();

              platformName_ = s;
              break;
            }
            // Tag 82 is (10 << 3) | 2, field 10.
            case 82: {
              String s = input.readStringRequireUtf8();

              serviceName_ = s;
              break;
            }
            // Tag 90 is (11 << 3) | 2, field 11.
            case 90: {
              String s = input.readStringRequireUtf8();

              sdkVersion_ = s;
              break;
            }
            // Tag 98 is (12 << 3) | 2, field 12.
            case 98: {
              String s = input.readStringRequireUtf8();

              funplusSdkVersion_ = s;
              break;
            }
            // Tag 106 is (13 << 3) | 2, field 13; it is the largest tag here and still fits in one
            // varint byte.
            case 106: {
              String s = input.readStringRequireUtf8();

              domain_ = s;
              break;
            }
            default: {
              // A field with any other number, or a different wire type for a known number, ends
              // up in unknownFields.
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The unfinished request, with every field read before the error, travels with the
        // exception.
        e.setUnfinishedMessage(this);
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(
            e);
        wrapped.setUnfinishedMessage(this);
        throw wrapped;
      } finally {
        // Runs on failure too, so the unfinished request is fully usable.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // The request descriptor is nested type 0 of the account_info descriptor.
      return AccountInfoProto.internal_static_account_info_request_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_request_fieldAccessorTable;
      table.ensureFieldAccessorsInitialized(
          AccountInfoProto.account_info.request.class, AccountInfoProto.account_info.request.Builder.class);
      return table;
    }

    public static final int L_FIELD_NUMBER = 1;
    /**
     * Field 1 held as String or ByteString and converted lazily; volatile so cached conversions
     * are seen whole across threads.
     */
    private volatile Object l_;
    /**
     * <code>string L = 1;</code>
     * @return The l.
     */
    @Override
    public String getL() {
      // A ByteString left by parsing is decoded once and cached.
      Object ref = l_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        l_ = s;
        return s;
      }
    }
    /**
     * <code>string L = 1;</code>
     * @return The bytes for l.
     */
    @Override
    public ByteString
        getLBytes() {
      // Encodes once and caches, so writeTo's emptiness check also prepares the bytes it writes.
      Object ref = l_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        l_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ANDROID_ID_FIELD_NUMBER = 2;
    /**
     * Field 2, same lazy dual storage.
     */
    private volatile Object androidId_;
    /**
     * <code>string AndroidId = 2;</code>
     * @return The androidId.
     */
    @Override
    public String getAndroidId() {
      // Decodes and caches on first read, like getL.
      Object ref = androidId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        androidId_ = s;
        return s;
      }
    }
    /**
     * <code>string AndroidId = 2;</code>
     * @return The bytes for androidId.
     */
    @Override
    public ByteString
        getAndroidIdBytes() {
      Object ref = androidId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        androidId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ORIGIN_GUID_FIELD_NUMBER = 3;
    private volatile Object originGuid_;
    /**
     * <code>string OriginGuid = 3;</code>
     * @return The originGuid.
     */
    @Override
    public String getOriginGuid() {
      Object ref = originGuid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        originGuid_ = s;
        return s;
      }
    }
    /**
     * <code>string OriginGuid = 3;</code>
     * @return The bytes for originGuid.
     */
    @Override
    public ByteString
        getOriginGuidBytes() {
      Object ref = originGuid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        originGuid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GUID_FIELD_NUMBER = 4;
    /**
     * Field 4, stored and converted like the others.
     */
    private volatile Object guid_;
    /**
     * <code>string Guid = 4;</code>
     * @return The guid.
     */
    @Override
    public String getGuid() {
      Object ref = guid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        guid_ = s;
        return s;
      }
    }
    /**
     * <code>string Guid = 4;</code>
     * @return The bytes for guid.
     */
    @Override
    public ByteString
        getGuidBytes() {
      Object ref = guid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        guid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int GAME_ID_FIELD_NUMBER = 5;
    /**
     * Field 5, stored and converted like the others.
     */
    private volatile Object gameId_;
    /**
     * <code>string GameId = 5;</code>
     * @return The gameId.
     */
    @Override
    public String getGameId() {
      Object ref = gameId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        gameId_ = s;
        return s;
      }
    }
    /**
     * <code>string GameId = 5;</code>
     * @return The bytes for gameId.
     */
    @Override
    public ByteString
        getGameIdBytes() {
      Object ref = gameId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        gameId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int METHOD_FIELD_NUMBER = 6;
    private volatile Object method_;
    /**
     * <code>string Method = 6;</code>
     * @return The method.
     */
    @Override
    public String getMethod() {
      Object ref = method_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        method_ = s;
        return s;
      }
    }
    /**
     * <code>string Method = 6;</code>
     * @return The bytes for method.
     */
    @Override
    public ByteString
        getMethodBytes() {
      Object ref = method_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        method_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FPID_FIELD_NUMBER = 7;
    /**
     * Field 7; a separate field from Data's Fpid, with its own number here.
     */
    private volatile Object fpid_;
    /**
     * <code>string Fpid = 7;</code>
     * @return The fpid.
     */
    @Override
    public String getFpid() {
      Object ref = fpid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        fpid_ = s;
        return s;
      }
    }
    /**
     * <code>string Fpid = 7;</code>
     * @return The bytes for fpid.
     */
    @Override
    public ByteString
        getFpidBytes() {
      Object ref = fpid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        fpid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SOCIAL_TYPE_FIELD_NUMBER = 8;
    private volatile Object socialType_;
    /**
     * <code>string SocialType = 8;</code>
     * @return The socialType.
     */
    @Override
    public String getSocialType() {
      Object ref = socialType_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        socialType_ = s;
        return s;
      }
    }
    /**
     * <code>string SocialType = 8;</code>
     * @return The bytes for socialType.
     */
    @Override
    public ByteString
        getSocialTypeBytes() {
      Object ref = socialType_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        socialType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PLATFORM_NAME_FIELD_NUMBER = 9;
    private volatile Object platformName_;
    /**
     * <code>string PlatformName = 9;</code>
     * @return The platformName.
     */
    @Override
    public String getPlatformName() {
      Object ref = platformName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        platformName_ = s;
        return s;
      }
    }
    /**
     * <code>string PlatformName = 9;</code>
     * @return The bytes for platformName.
     */
    @Override
    public ByteString
        getPlatformNameBytes() {
      Object ref = platformName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        platformName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SERVICE_NAME_FIELD_NUMBER = 10;
    private volatile Object serviceName_;
    /**
     * <code>string ServiceName = 10;</code>
     * @return The serviceName.
     */
    @Override
    public String getServiceName() {
      Object ref = serviceName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        serviceName_ = s;
        return s;
      }
    }
    /**
     * <code>string ServiceName = 10;</code>
     * @return The bytes for serviceName.
     */
    @Override
    public ByteString
        getServiceNameBytes() {
      Object ref = serviceName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        serviceName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SDK_VERSION_FIELD_NUMBER = 11;
    private volatile Object sdkVersion_;
    /**
     * <code>string SdkVersion = 11;</code>
     * @return The sdkVersion.
     */
    @Override
    public String getSdkVersion() {
      Object ref = sdkVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sdkVersion_ = s;
        return s;
      }
    }
    /**
     * <code>string SdkVersion = 11;</code>
     * @return The bytes for sdkVersion.
     */
    @Override
    public ByteString
        getSdkVersionBytes() {
      Object ref = sdkVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sdkVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int FUNPLUS_SDK_VERSION_FIELD_NUMBER = 12;
    /**
     * Field 12, with the same lazy String-or-ByteString storage.
     */
    private volatile Object funplusSdkVersion_;
    /**
     * <code>string FunplusSdkVersion = 12;</code>
     * @return The funplusSdkVersion.
     */
    @Override
    public String getFunplusSdkVersion() {
      Object ref = funplusSdkVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        funplusSdkVersion_ = s;
        return s;
      }
    }
    /**
     * <code>string FunplusSdkVersion = 12;</code>
     * @return The bytes for funplusSdkVersion.
     */
    @Override
    public ByteString
        getFunplusSdkVersionBytes() {
      Object ref = funplusSdkVersion_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        funplusSdkVersion_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DOMAIN_FIELD_NUMBER = 13;
    /**
     * Field 13, the last field of request.
     */
    private volatile Object domain_;
    /**
     * <code>string Domain = 13;</code>
     * @return The domain.
     */
    @Override
    public String getDomain() {
      Object ref = domain_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        domain_ = s;
        return s;
      }
    }
    /**
     * <code>string Domain = 13;</code>
     * @return The bytes for domain.
     */
    @Override
    public ByteString
        getDomainBytes() {
      Object ref = domain_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        domain_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * No required fields, so isInitialized always caches 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields go out in number order 1 to 13; each empty string is skipped, so a default request
      // writes only its unknown fields.
      if (!getLBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 1, l_);
      }
      if (!getAndroidIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, androidId_);
      }
      if (!getOriginGuidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, originGuid_);
      }
      if (!getGuidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, guid_);
      }
      if (!getGameIdBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, gameId_);
      }
      if (!getMethodBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, method_);
      }
      if (!getFpidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, fpid_);
      }
      if (!getSocialTypeBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, socialType_);
      }
      if (!getPlatformNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 9, platformName_);
      }
      if (!getServiceNameBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 10, serviceName_);
      }
      if (!getSdkVersionBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 11, sdkVersion_);
      }
      if (!getFunplusSdkVersionBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, funplusSdkVersion_);
      }
      if (!getDomainBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, domain_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      // Mirrors writeTo: each tag costs 1 byte, so a non-empty field of n bytes (n below 128)
      // costs 2 + n; for example, a 3-byte value costs 5.
      size = 0;
      if (!getLBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, l_);
      }
      if (!getAndroidIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, androidId_);
      }
      if (!getOriginGuidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, originGuid_);
      }
      if (!getGuidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, guid_);
      }
      if (!getGameIdBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, gameId_);
      }
      if (!getMethodBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, method_);
      }
      if (!getFpidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, fpid_);
      }
      if (!getSocialTypeBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, socialType_);
      }
      if (!getPlatformNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(9, platformName_);
      }
      if (!getServiceNameBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(10, serviceName_);
      }
      if (!getSdkVersionBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(11, sdkVersion_);
      }
      if (!getFunplusSdkVersionBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, funplusSdkVersion_);
      }
      if (!getDomainBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, domain_);
      }
      // Unknown fields are counted last, matching their place at the end of writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof AccountInfoProto.account_info.request)) {
        return super.equals(obj);
      }
      AccountInfoProto.account_info.request other = (AccountInfoProto.account_info.request) obj;

      // All thirteen strings are compared as decoded text in field order, then the unknown fields.
      if (!getL()
          .equals(other.getL())) return false;
      if (!getAndroidId()
          .equals(other.getAndroidId())) return false;
      if (!getOriginGuid()
          .equals(other.getOriginGuid())) return false;
      if (!getGuid()
          .equals(other.getGuid())) return false;
      if (!getGameId()
          .equals(other.getGameId())) return false;
      if (!getMethod()
          .equals(other.getMethod())) return false;
      if (!getFpid()
          .equals(other.getFpid())) return false;
      if (!getSocialType()
          .equals(other.getSocialType())) return false;
      if (!getPlatformName()
          .equals(other.getPlatformName())) return false;
      if (!getServiceName()
          .equals(other.getServiceName())) return false;
      if (!getSdkVersion()
          .equals(other.getSdkVersion())) return false;
      if (!getFunplusSdkVersion()
          .equals(other.getFunplusSdkVersion())) return false;
      if (!getDomain()
          .equals(other.getDomain())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Every field contributes even when empty, each after its field number, so equal requests
      // always hash alike.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + L_FIELD_NUMBER;
      hash = (53 * hash) + getL().hashCode();
      hash = (37 * hash) + ANDROID_ID_FIELD_NUMBER;
      hash = (53 * hash) + getAndroidId().hashCode();
      hash = (37 * hash) + ORIGIN_GUID_FIELD_NUMBER;
      hash = (53 * hash) + getOriginGuid().hashCode();
      hash = (37 * hash) + GUID_FIELD_NUMBER;
      hash = (53 * hash) + getGuid().hashCode();
      hash = (37 * hash) + GAME_ID_FIELD_NUMBER;
      hash = (53 * hash) + getGameId().hashCode();
      hash = (37 * hash) + METHOD_FIELD_NUMBER;
      hash = (53 * hash) + getMethod().hashCode();
      hash = (37 * hash) + FPID_FIELD_NUMBER;
      hash = (53 * hash) + getFpid().hashCode();
      hash = (37 * hash) + SOCIAL_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getSocialType().hashCode();
      hash = (37 * hash) + PLATFORM_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getPlatformName().hashCode();
      hash = (37 * hash) + SERVICE_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getServiceName().hashCode();
      hash = (37 * hash) + SDK_VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getSdkVersion().hashCode();
      hash = (37 * hash) + FUNPLUS_SDK_VERSION_FIELD_NUMBER;
      hash = (53 * hash) + getFunplusSdkVersion().hashCode();
      hash = (37 * hash) + DOMAIN_FIELD_NUMBER;
      hash = (53 * hash) + getDomain().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static AccountInfoProto.account_info.request parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Parses a whole request from a ByteBuffer.
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info.request parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info.request parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info.request parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info.request parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static AccountInfoProto.account_info.request parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static AccountInfoProto.account_info.request parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info.request parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static AccountInfoProto.account_info.request parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a length-prefixed request, which allows several per stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info.request parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static AccountInfoProto.account_info.request parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static AccountInfoProto.account_info.request parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // A new builder starts with all thirteen fields empty.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AccountInfoProto.account_info.request prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Copying a non-default request goes through mergeFrom, which skips empty strings.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code account_info.request}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        AccountInfoProto.account_info.requestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return AccountInfoProto.internal_static_account_info_request_descriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = AccountInfoProto.internal_static_account_info_request_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(
            AccountInfoProto.account_info.request.class, AccountInfoProto.account_info.request.Builder.class);
        return table;
      }

      // Construct using AccountInfoProto.account_info.request.newBuilder()
      private Builder() {
        // The empty flag check has no effect for a message with only string fields.
        maybeForceBuilderInitialization();
      }

      private Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Resets the base state, then sets all thirteen fields back to empty.
        super.clear();
        l_ = "";

        androidId_ = "";

        originGuid_ = "";

        guid_ = "";

        gameId_ = "";

        method_ = "";

        fpid_ = "";

        socialType_ = "";

        platformName_ = "";

        serviceName_ = "";

        sdkVersion_ = "";

        funplusSdkVersion_ = "";

        domain_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return AccountInfoProto.internal_static_account_info_request_descriptor;
      }

      @Override
      public AccountInfoProto.account_info.request getDefaultInstanceForType() {
        return AccountInfoProto.account_info.request.getDefaultInstance();
      }

      @Override
      public AccountInfoProto.account_info.request build() {
        // The initialization check always passes, so build behaves like buildPartial.
        AccountInfoProto.account_info.request result = buildPartial();
        if (!result.isInitialized()) {
          throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public AccountInfoProto.account_info.request buildPartial() {
        // Copies each raw String or ByteString into a new request; the values are immutable and
        // safe to share.
        AccountInfoProto.account_info.request result = new AccountInfoProto.account_info.request(this);
        result.l_ = l_;
        result.androidId_ = androidId_;
        result.originGuid_ = originGuid_;
        result.guid_ = guid_;
        result.gameId_ = gameId_;
        result.method_ = method_;
        result.fpid_ = fpid_;
        result.socialType_ = socialType_;
        result.platformName_ = platformName_;
        result.serviceName_ = serviceName_;
        result.sdkVersion_ = sdkVersion_;
        result.funplusSdkVersion_ = funplusSdkVersion_;
        result.domain_ = domain_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return (Builder) super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return (Builder) super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return (Builder) super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return (Builder) super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return (Builder) super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        // Only request takes the typed merge; others fall back to the base reflective merge.
        if (other instanceof AccountInfoProto.account_info.request) {
          return mergeFrom((AccountInfoProto.account_info.request)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(AccountInfoProto.account_info.request other) {
        // Merging the default request would add nothing, so it returns early.
        if (other == AccountInfoProto.account_info.request.getDefaultInstance()) return this;
        // Each field below follows one rule: a non-empty value in other replaces this builder's
        // value, and an empty one is ignored, so merging never clears a field.
        if (!other.getL().isEmpty()) {
          l_ = other.l_;
          onChanged();
        }
        if (!other.getAndroidId().isEmpty()) {
          androidId_ = other.androidId_;
          onChanged();
        }
        if (!other.getOriginGuid().isEmpty()) {
          originGuid_ = other.originGuid_;
          onChanged();
        }
        if (!other.getGuid().isEmpty()) {
          guid_ = other.guid_;
          onChanged();
        }
        if (!other.getGameId().isEmpty()) {
          gameId_ = other.gameId_;
          onChanged();
        }
        if (!other.getMethod().isEmpty()) {
          method_ = other.method_;
          onChanged();
        }
        if (!other.getFpid().isEmpty()) {
          fpid_ = other.fpid_;
          onChanged();
        }
        if (!other.getSocialType().isEmpty()) {
          socialType_ = other.socialType_;
          onChanged();
        }
        if (!other.getPlatformName().isEmpty()) {
          platformName_ = other.platformName_;
          onChanged();
        }
        if (!other.getServiceName().isEmpty()) {
          serviceName_ = other.serviceName_;
          onChanged();
        }
        if (!other.getSdkVersion().isEmpty()) {
          sdkVersion_ = other.sdkVersion_;
          onChanged();
        }
        if (!other.getFunplusSdkVersion().isEmpty()) {
          funplusSdkVersion_ = other.funplusSdkVersion_;
          onChanged();
        }
        if (!other.getDomain().isEmpty()) {
          domain_ = other.domain_;
          onChanged();
        }
        // Unknown fields accumulate, and the builder is marked changed even if only unknown fields
        // came in.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Partial input is merged in the finally block before the unwrapped exception propagates.
        AccountInfoProto.account_info.request parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (AccountInfoProto.account_info.request) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder storage for field 1, String or ByteString, starting empty.
       */
      private Object l_ = "";
      /**
       * <code>string L = 1;</code>
       * @return The l.
       */
      @Override
      public String getL() {
        // Decodes a ByteString value once and caches the String.
        Object ref = l_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          l_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string L = 1;</code>
       * @return The bytes for l.
       */
      @Override
      public ByteString
          getLBytes() {
        // Encodes a String value once and caches the bytes.
        Object ref = l_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          l_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string L = 1;</code>
       * @param value The l to set.
       * @return This builder for chaining.
       */
      public Builder setL(
          String value) {
        // Null is rejected; empty strings are allowed and leave the field absent on the wire.
        if (value == null) {
    throw new NullPointerException();
  }
  
        l_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string L = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearL() {
        
        // Resets to the default instance's empty value for field 1.
        l_ = getDefaultInstance().getL();
        onChanged();
        return this;
      }
      /**
       * <code>string L = 1;</code>
       * @param value The bytes for l to set.
       * @return This builder for chaining.
       */
      public Builder setLBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects malformed UTF-8 with IllegalArgumentException before storing.
  checkByteStringIsUtf8(value);
        
        l_ = value;
        onChanged();
        return this;
      }

      private Object androidId_ = "";
      /**
       * <code>string AndroidId = 2;</code>
       * @return The androidId.
       */
      @Override
      public String getAndroidId() {
        Object ref = androidId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          androidId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string AndroidId = 2;</code>
       * @return The bytes for androidId.
       */
      @Override
      public ByteString
          getAndroidIdBytes() {
        Object ref = androidId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          androidId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string AndroidId = 2;</code>
       * @param value The androidId to set.
       * @return This builder for chaining.
       */
      public Builder setAndroidId(
          String value) {
        // Null is rejected for field 2, as for every string setter here.
        if (value == null) {
    throw new NullPointerException();
  }
  
        androidId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string AndroidId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAndroidId() {
        
        // Resets field 2 to the default instance's empty value.
        androidId_ = getDefaultInstance().getAndroidId();
        onChanged();
        return this;
      }
      /**
       * <code>string AndroidId = 2;</code>
       * @param value The bytes for androidId to set.
       * @return This builder for chaining.
       */
      public Builder setAndroidIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Field 2 bytes must be valid UTF-8.
  checkByteStringIsUtf8(value);
        
        androidId_ = value;
        onChanged();
        return this;
      }

      private Object originGuid_ = "";
      /**
       * <code>string OriginGuid = 3;</code>
       * @return The originGuid.
       */
      @Override
      public String getOriginGuid() {
        Object ref = originGuid_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          originGuid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string OriginGuid = 3;</code>
       * @return The bytes for originGuid.
       */
      @Override
      public ByteString
          getOriginGuidBytes() {
        Object ref = originGuid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          originGuid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string OriginGuid = 3;</code>
       * @param value The originGuid to set.
       * @return This builder for chaining.
       */
      public Builder setOriginGuid(
          String value) {
        // Null is rejected for field 3.
        if (value == null) {
    throw new NullPointerException();
  }
  
        originGuid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string OriginGuid = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearOriginGuid() {
        
        // Resets field 3 to empty.
        originGuid_ = getDefaultInstance().getOriginGuid();
        onChanged();
        return this;
      }
      /**
       * <code>string OriginGuid = 3;</code>
       * @param value The bytes for originGuid to set.
       * @return This builder for chaining.
       */
      public Builder setOriginGuidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        originGuid_ = value;
        onChanged();
        return this;
      }

      private Object guid_ = "";
      /**
       * <code>string Guid = 4;</code>
       * @return The guid.
       */
      @Override
      public String getGuid() {
        Object ref = guid_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          guid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string Guid = 4;</code>
       * @return The bytes for guid.
       */
      @Override
      public ByteString
          getGuidBytes() {
        Object ref = guid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          guid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string Guid = 4;</code>
       * @param value The guid to set.
       * @return This builder for chaining.
       */
      public Builder setGuid(
          String value) {
        // Null is rejected for field 4.
        if (value == null) {
    throw new NullPointerException();
  }
  
        guid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string Guid = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearGuid() {
        
        guid_ = getDefaultInstance().getGuid();
        onChanged();
        return this;
      }
      /**
       * <code>string Guid = 4;</code>
       * @param value The bytes for guid to set.
       * @return This builder for chaining.
       */
      public Builder setGuidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        guid_ = value;
        onChanged();
        return this;
      }

      private Object gameId_ = "";
      /**
       * <code>string GameId = 5;</code>
       * @return The gameId.
       */
      @Override
      public String getGameId() {
        Object ref = gameId_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          gameId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string GameId = 5;</code>
       * @return The bytes for gameId.
       */
      @Override
      public ByteString
          getGameIdBytes() {
        Object ref = gameId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          gameId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string GameId = 5;</code>
       * @param value The gameId to set.
       * @return This builder for chaining.
       */
      public Builder setGameId(
          String value) {
        // Null is rejected for field 5.
        if (value == null) {
    throw new NullPointerException();
  }
  
        gameId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string GameId = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearGameId() {
        
        gameId_ = getDefaultInstance().getGameId();
        onChanged();
        return this;
      }
      /**
       * <code>string GameId = 5;</code>
       * @param value The bytes for gameId to set.
       * @return This builder for chaining.
       */
      public Builder setGameIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        gameId_ = value;
        onChanged();
        return this;
      }

      private Object method_ = "";
      /**
       * <code>string Method = 6;</code>
       * @return The method.
       */
      @Override
      public String getMethod() {
        Object ref = method_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          method_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string Method = 6;</code>
       * @return The bytes for method.
       */
      @Override
      public ByteString
          getMethodBytes() {
        Object ref = method_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          method_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string Method = 6;</code>
       * @param value The method to set.
       * @return This builder for chaining.
       */
      public Builder setMethod(
          String value) {
        // Null is rejected for field 6.
        if (value == null) {
    throw new NullPointerException();
  }
  
        method_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string Method = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearMethod() {
        
        method_ = getDefaultInstance().getMethod();
        onChanged();
        return this;
      }
      /**
       * <code>string Method = 6;</code>
       * @param value The bytes for method to set.
       * @return This builder for chaining.
       */
      public Builder setMethodBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        method_ = value;
        onChanged();
        return this;
      }

      private Object fpid_ = "";
      /**
       * <code>string Fpid = 7;</code>
       * @return The fpid.
       */
      @Override
      public String getFpid() {
        Object ref = fpid_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          fpid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string Fpid = 7;</code>
       * @return The bytes for fpid.
       */
      @Override
      public ByteString
          getFpidBytes() {
        Object ref = fpid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          fpid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string Fpid = 7;</code>
       * @param value The fpid to set.
       * @return This builder for chaining.
       */
      public Builder setFpid(
          String value) {
        // Null is rejected for field 7.
        if (value == null) {
    throw new NullPointerException();
  }
  
        fpid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string Fpid = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearFpid() {
        
        fpid_ = getDefaultInstance().getFpid();
        onChanged();
        return this;
      }
      /**
       * <code>string Fpid = 7;</code>
       * @param value The bytes for fpid to set.
       * @return This builder for chaining.
       */
      public Builder setFpidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        fpid_ = value;
        onChanged();
        return this;
      }

      private Object socialType_ = "";
      /**
       * <code>string SocialType = 8;</code>
       * @return The socialType.
       */
      @Override
      public String getSocialType() {
        Object ref = socialType_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          socialType_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string SocialType = 8;</code>
       * @return The bytes for socialType.
       */
      @Override
      public ByteString
          getSocialTypeBytes() {
        Object ref = socialType_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          socialType_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string SocialType = 8;</code>
       * @param value The socialType to set.
       * @return This builder for chaining.
       */
      public Builder setSocialType(
          String value) {
        // Null is rejected for field 8.
        if (value == null) {
    throw new NullPointerException();
  }
  
        socialType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string SocialType = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearSocialType() {
        
        socialType_ = getDefaultInstance().getSocialType();
        onChanged();
        return this;
      }
      /**
       * <code>string SocialType = 8;</code>
       * @param value The bytes for socialType to set.
       * @return This builder for chaining.
       */
      public Builder setSocialTypeBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        socialType_ = value;
        onChanged();
        return this;
      }

      private Object platformName_ = "";
      /**
       * <code>string PlatformName = 9;</code>
       * @return The platformName.
       */
      @Override
      public String getPlatformName() {
        Object ref = platformName_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          platformName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string PlatformName = 9;</code>
       * @return The bytes for platformName.
       */
      @Override
      public ByteString
          getPlatformNameBytes() {
        Object ref = platformName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          platformName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string PlatformName = 9;</code>
       * @param value The platformName to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformName(
          String value) {
        // Null is rejected for field 9.
        if (value == null) {
    throw new NullPointerException();
  }
  
        platformName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string PlatformName = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlatformName() {
        
        platformName_ = getDefaultInstance().getPlatformName();
        onChanged();
        return this;
      }
      /**
       * <code>string PlatformName = 9;</code>
       * @param value The bytes for platformName to set.
       * @return This builder for chaining.
       */
      public Builder setPlatformNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        platformName_ = value;
        onChanged();
        return this;
      }

      private Object serviceName_ = "";
      /**
       * <code>string ServiceName = 10;</code>
       * @return The serviceName.
       */
      @Override
      public String getServiceName() {
        Object ref = serviceName_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          serviceName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string ServiceName = 10;</code>
       * @return The bytes for serviceName.
       */
      @Override
      public ByteString
          getServiceNameBytes() {
        Object ref = serviceName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          serviceName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string ServiceName = 10;</code>
       * @param value The serviceName to set.
       * @return This builder for chaining.
       */
      public Builder setServiceName(
          String value) {
        // Null is rejected for field 10.
        if (value == null) {
    throw new NullPointerException();
  }
  
        serviceName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string ServiceName = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearServiceName() {
        
        serviceName_ = getDefaultInstance().getServiceName();
        onChanged();
        return this;
      }
      /**
       * <code>string ServiceName = 10;</code>
       * @param value The bytes for serviceName to set.
       * @return This builder for chaining.
       */
      public Builder setServiceNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        serviceName_ = value;
        onChanged();
        return this;
      }

      private Object sdkVersion_ = "";
      /**
       * <code>string SdkVersion = 11;</code>
       * @return The sdkVersion.
       */
      @Override
      public String getSdkVersion() {
        Object ref = sdkVersion_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          sdkVersion_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string SdkVersion = 11;</code>
       * @return The bytes for sdkVersion.
       */
      @Override
      public ByteString
          getSdkVersionBytes() {
        Object ref = sdkVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sdkVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string SdkVersion = 11;</code>
       * @param value The sdkVersion to set.
       * @return This builder for chaining.
       */
      public Builder setSdkVersion(
          String value) {
        // Null is rejected for field 11.
        if (value == null) {
    throw new NullPointerException();
  }
  
        sdkVersion_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string SdkVersion = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearSdkVersion() {
        
        sdkVersion_ = getDefaultInstance().getSdkVersion();
        onChanged();
        return this;
      }
      /**
       * <code>string SdkVersion = 11;</code>
       * @param value The bytes for sdkVersion to set.
       * @return This builder for chaining.
       */
      public Builder setSdkVersionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        
        sdkVersion_ = value;
        onChanged();
        return this;
      }

      private Object funplusSdkVersion_ = "";
      /**
       * <code>string FunplusSdkVersion = 12;</code>
       * @return The funplusSdkVersion.
       */
      @Override
      public String getFunplusSdkVersion() {
        Object ref = funplusSdkVersion_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          funplusSdkVersion_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string FunplusSdkVersion = 12;</code>
       * @return The bytes for funplusSdkVersion.
       */
      @Override
      public ByteString
          getFunplusSdkVersionBytes() {
        Object ref = funplusSdkVersion_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          funplusSdkVersion_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string FunplusSdkVersion = 12;</code>
       * @param value The funplusSdkVersion to set.
       * @return This builder for chaining.
       */
      public Builder setFunplusSdkVersion(
          String value) {
        // Null is rejected for field 12.
        if (value == null) {
    throw new NullPointerException();
  }
  
        funplusSdkVersion_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string FunplusSdkVersion = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearFunplusSdkVersion() {
        
        funplusSdkVersion_ = getDefaultInstance().getFunplusSdkVersion();
        onChanged();
        return this;
      }
      /**
       * <code>string FunplusSdkVersion = 12;</code>
       * @param value The bytes for funplusSdkVersion to set.
       * @return This builder for chaining.
       */
      public Builder setFunplusSdkVersionBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Field 12 bytes must be valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
        
        funplusSdkVersion_ = value;
        onChanged();
        return this;
      }

      private Object domain_ = "";
      /**
       * <code>string Domain = 13;</code>
       * @return The domain.
       */
      @Override
      public String getDomain() {
        Object ref = domain_;
        if (!(ref instanceof String)) {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          domain_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string Domain = 13;</code>
       * @return The bytes for domain.
       */
      @Override
      public ByteString
          getDomainBytes() {
        Object ref = domain_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          domain_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string Domain = 13;</code>
       * @param value The domain to set.
       * @return This builder for chaining.
       */
      public Builder setDomain(
          String value) {
        // Null is rejected for field 13.
        if (value == null) {
    throw new NullPointerException();
  }
  
        domain_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string Domain = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearDomain() {
        
        domain_ = getDefaultInstance().getDomain();
        onChanged();
        return this;
      }
      /**
       * <code>string Domain = 13;</code>
       * @param value The bytes for domain to set.
       * @return This builder for chaining.
       */
      public Builder setDomainBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Field 13 bytes must be valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
        
        domain_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces all unknown fields through the proto3 base setter.
        return (Builder) super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return (Builder) super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty request used as every builder's starting point and by clear methods for default
     * values.
     */
    private static final AccountInfoProto.account_info.request DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AccountInfoProto.account_info.request();
    }

    public static AccountInfoProto.account_info.request getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * The parser builds each request through the private parsing constructor.
     */
    private static final Parser<request>
        PARSER = new com.google.protobuf.AbstractParser<request>() {
      @Override
      public request parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new request(input, extensionRegistry);
      }
    };

    public static Parser<request> parser() {
      return PARSER;
    }

    @Override
    public Parser<request> getParserForType() {
      return PARSER;
    }

    @Override
    public AccountInfoProto.account_info.request getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  }

  /**
   * Descriptor and accessor table fields for each message type, plus the SocialDetail map entry
   * type. All are assigned once in the static block and read by the message and builder classes.
   */
  private static final Descriptors.Descriptor
    internal_static_account_info_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_account_info_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_account_info_request_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_account_info_request_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_account_info_response_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_account_info_response_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_account_info_response_Social_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_account_info_response_Social_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_account_info_response_Data_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_account_info_response_Data_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_account_info_response_Data_SocialDetailEntry_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_account_info_response_Data_SocialDetailEntry_fieldAccessorTable;

  /**
   * Returns the file descriptor the static block stored through the assigner.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, because the assigner callback sets it from inside the library call rather than by
   * direct assignment.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data handed to the library, which parses it into the file descriptor.
    String[] descriptorData = {
      ""
    };
    // Stores the built file descriptor once the library has parsed the data
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      // Stores the root descriptor; returning null tells the library that no extension registry is
      // needed.
      @Override
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        descriptor = root;
        return null;
      }
    };
    // Builds the file descriptor with an empty dependency array, so no other file descriptors are
    // needed.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new Descriptors.FileDescriptor[] {
      }, assigner);
    // account_info is message type 0 of the file; the lookups below find everything else by
    // position, so they depend on nested-type order.
    internal_static_account_info_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // An empty name list gives a table with no field accessors, since account_info declares no
    // fields.
    internal_static_account_info_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_account_info_descriptor,
        new String[] { });
    // request is nested type 0 of account_info.
    internal_static_account_info_request_descriptor =
      internal_static_account_info_descriptor.getNestedTypes().get(0);
    internal_static_account_info_request_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_account_info_request_descriptor,
        new String[] { "", "AndroidId", "OriginGuid", "Guid", "GameId", "Method", "Fpid", "SocialType", "PlatformName", "ServiceName", "SdkVersion", "FunplusSdkVersion", "Domain", });
    // response is nested type 1 of account_info.
    internal_static_account_info_response_descriptor =
      internal_static_account_info_descriptor.getNestedTypes().get(1);
    // The names, in field order, select the accessor methods getData, getError and getStatus
    // together with their builder setters.
    internal_static_account_info_response_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_account_info_response_descriptor,
        new String[] { "Data", "Error", "Status", });
    // Social is nested type 0 of response.
    internal_static_account_info_response_Social_descriptor =
      internal_static_account_info_response_descriptor.getNestedTypes().get(0);
    // Names map to getSocialId and getNickName and their builder counterparts.
    internal_static_account_info_response_Social_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_account_info_response_Social_descriptor,
        new String[] { "SocialId", "NickName", });
    // Data is nested type 1 of response, next to Social.
    internal_static_account_info_response_Data_descriptor =
      internal_static_account_info_response_descriptor.getNestedTypes().get(1);
    // Names in field order select the Email, PlatformIds, SocialDetail and Fpid accessors; the map
    // field is reached through internalGetMapField.
    internal_static_account_info_response_Data_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_account_info_response_Data_descriptor,
        new String[] { "Email", "PlatformIds", "SocialDetail", "Fpid", });
    // The SocialDetail map entry type is nested type 0 of Data; SocialDetailDefaultEntryHolder
    // builds its template entry from it.
    internal_static_account_info_response_Data_SocialDetailEntry_descriptor =
      internal_static_account_info_response_Data_descriptor.getNestedTypes().get(0);
    // The entry's two fields are Key and Value, the shape every SocialDetail entry has on the
    // wire.
    internal_static_account_info_response_Data_SocialDetailEntry_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_account_info_response_Data_SocialDetailEntry_descriptor,
        new String[] { "Key", "Value", });
  }
}
