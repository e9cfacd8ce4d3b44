/*
 * Defines PuzzleMessage, a protocol buffer lite message with seven optional int32 values and two
 * repeated int32 lists, along with its Builder and the read-only PuzzleMessageOrBuilder interface
 * that both implement. Callers read through has/get methods, and outside of parsing the fields
 * change only through the Builder: each of its public setters calls copyOnWrite and then the
 * matching private setter on its working instance. Each optional value's presence is one bit of
 * bitField0_, and writeTo, getSerializedSize and the stream parser all check those bits, so only
 * set values reach the wire. The static parseFrom methods pass DEFAULT_INSTANCE to the library,
 * which then calls dynamicMethod to read tags into the fields, accepting lists in both packed and
 * unpacked form.
 */
package com.allatro.game;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Holds only nested types and static members and keeps no state of its own, so nothing here needs
 * an instance.
 */
public final class ProtoMessages {
    private ProtoMessages() {}
    /**
     * The body is empty because the message declares no extensions, so a registry passed here is
     * left exactly as it was.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code PuzzleMessage}
     */
    public  static final class PuzzleMessage extends
            GeneratedMessageLite<
                    PuzzleMessage, PuzzleMessage.Builder> implements
            PuzzleMessageOrBuilder {
        /**
         * Every optional value starts unset, with bitField0_ at 0 and each int at 0. Both lists
         * start as unmodifiable empty lists, so the first add goes through ensureMarkIsMutable or
         * ensureExerciseMarkIsMutable and switches to a modifiable copy. Within this class, only
         * NEW_MUTABLE_INSTANCE in dynamicMethod and the static initializer call this constructor.
         */
        private PuzzleMessage() {
            mark_ = emptyIntList();
            exerciseMark_ = emptyIntList();
        }
        /**
         * Presence bits for the optional fields: 0x01 currentMark, 0x02 currentError, 0x04
         * currentHint, 0x08 order, 0x10 exerciseCurrentMark, 0x20 exerciseCurrentError, 0x40
         * exerciseCurrentHint. The bits follow declaration order, not field number, so order
         * (field 6) uses 0x08. The two repeated fields have no bit, because an empty list stands
         * for absence.
         */
        private int bitField0_;
        public static final int CURRENTMARK_FIELD_NUMBER = 1;
        /**
         * Holds the value of field 1 and means something only while bit 0x01 is set; otherwise it
         * stays at 0.
         */
        private int currentMark_;
        /**
         * <code>optional int32 currentMark = 1;</code>
         */
        @Override
        public boolean hasCurrentMark() {
            // An explicit 0 and an unset value both make getCurrentMark return 0, and only this
            // bit tells them apart. writeTo and getSerializedSize test the same bit to decide
            // whether field 1 is emitted at all.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional int32 currentMark = 1;</code>
         */
        @Override
        public int getCurrentMark() {
            return currentMark_;
        }
        /**
         * <code>optional int32 currentMark = 1;</code>
         */
        private void setCurrentMark(int value) {
            // Setting the bit marks the field present even when value is 0, so setCurrentMark(0)
            // is still written as tag 8 followed by a single 0 byte.
            bitField0_ |= 0x00000001;
            currentMark_ = value;
        }
        /**
         * <code>optional int32 currentMark = 1;</code>
         */
        private void clearCurrentMark() {
            // Clears both the bit and the stored value, so hasCurrentMark then returns false,
            // getCurrentMark returns 0, and writeTo skips field 1.
            bitField0_ = (bitField0_ & ~0x00000001);
            currentMark_ = 0;
        }

        public static final int CURRENTERROR_FIELD_NUMBER = 2;
        private int currentError_;
        /**
         * <code>optional int32 currentError = 2;</code>
         */
        @Override
        public boolean hasCurrentError() {
            // Bit 0x02 tracks field 2 the same way 0x01 tracks currentMark, so the two can be set
            // or cleared independently.
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional int32 currentError = 2;</code>
         */
        @Override
        public int getCurrentError() {
            return currentError_;
        }
        /**
         * <code>optional int32 currentError = 2;</code>
         */
        private void setCurrentError(int value) {
            // After this call field 2 is present, so tag 16 and the value's varint are written
            // even for 0.
            bitField0_ |= 0x00000002;
            currentError_ = value;
        }
        /**
         * <code>optional int32 currentError = 2;</code>
         */
        private void clearCurrentError() {
            // Resetting the value as well as the bit keeps getCurrentError at 0 whenever
            // hasCurrentError is false.
            bitField0_ = (bitField0_ & ~0x00000002);
            currentError_ = 0;
        }

        public static final int CURRENTHINT_FIELD_NUMBER = 3;
        private int currentHint_;
        /**
         * <code>optional int32 currentHint = 3;</code>
         */
        @Override
        public boolean hasCurrentHint() {
            // Bit 0x04 records whether field 3 was set or parsed; getCurrentHint alone cannot show
            // that.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional int32 currentHint = 3;</code>
         */
        @Override
        public int getCurrentHint() {
            return currentHint_;
        }
        /**
         * <code>optional int32 currentHint = 3;</code>
         */
        private void setCurrentHint(int value) {
            // Marks field 3 present; a negative value is still accepted and is written as a
            // ten-byte varint.
            bitField0_ |= 0x00000004;
            currentHint_ = value;
        }
        /**
         * <code>optional int32 currentHint = 3;</code>
         */
        private void clearCurrentHint() {
            bitField0_ = (bitField0_ & ~0x00000004);
            currentHint_ = 0;
        }

        /**
         * Field numbers 4 and 5 are not used by this message. Tags for them in a stream fall to
         * parseUnknownField and are kept in unknownFields instead of being dropped.
         */
        public static final int ORDER_FIELD_NUMBER = 6;
        private int order_;
        /**
         * <code>optional int32 order = 6;</code>
         */
        @Override
        public boolean hasOrder() {
            // order has the fourth presence bit, 0x08, even though its field number is 6, so bit
            // positions cannot be worked out from field numbers.
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional int32 order = 6;</code>
         */
        @Override
        public int getOrder() {
            return order_;
        }
        /**
         * <code>optional int32 order = 6;</code>
         */
        private void setOrder(int value) {
            // Once this is called, writeTo emits tag 48 (field 6, varint) followed by the value.
            bitField0_ |= 0x00000008;
            order_ = value;
        }
        /**
         * <code>optional int32 order = 6;</code>
         */
        private void clearOrder() {
            bitField0_ = (bitField0_ & ~0x00000008);
            order_ = 0;
        }

        public static final int MARK_FIELD_NUMBER = 7;
        /**
         * Backing list for repeated field 7. It can be unmodifiable, either as the initial empty
         * list or after MAKE_IMMUTABLE, so every write goes through ensureMarkIsMutable first.
         */
        private Internal.IntList mark_;
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        @Override
        public List<Integer>
        getMarkList() {
            // Returns the backing list itself rather than a copy; the Builder's version of this
            // getter wraps it in Collections.unmodifiableList instead.
            return mark_;
        }
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        @Override
        public int getMarkCount() {
            // A count of 0 covers both an empty list and a field that never appeared in the
            // stream; the two cannot be told apart.
            return mark_.size();
        }
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        @Override
        public int getMark(int index) {
            // index must be between 0 and getMarkCount() - 1.
            return mark_.getInt(index);
        }
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        private void ensureMarkIsMutable() {
            // Swaps an unmodifiable list for a modifiable copy of its elements before the first
            // write. The old list object is left unchanged for anything else that still holds it.
            if (!mark_.isModifiable()) {
                mark_ =
                        GeneratedMessageLite.mutableCopy(mark_);
            }
        }
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        private void setMark(
                int index, int value) {
            ensureMarkIsMutable();
            // setInt replaces an element that already exists, so index must already be in range;
            // use addMark to grow the list.
            mark_.setInt(index, value);
        }
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        private void addMark(int value) {
            ensureMarkIsMutable();
            // Appends at the end; duplicates are kept, and the order of elements is the order in
            // which they were added.
            mark_.addInt(value);
        }
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        private void addAllMark(
                Iterable<? extends Integer> values) {
            ensureMarkIsMutable();
            // Appends values in iteration order after any existing elements, so calling this twice
            // with [1, 2] gives [1, 2, 1, 2].
            AbstractMessageLite.addAll(
                    values, mark_);
        }
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        private void clearMark() {
            // Assigns a new empty list instead of clearing in place, which also works when the
            // current list is unmodifiable.
            mark_ = emptyIntList();
        }

        public static final int EXERCISECURRENTMARK_FIELD_NUMBER = 8;
        /**
         * Value of field 8, guarded by presence bit 0x10.
         */
        private int exerciseCurrentMark_;
        /**
         * <code>optional int32 exerciseCurrentMark = 8;</code>
         */
        @Override
        public boolean hasExerciseCurrentMark() {
            // Bit 0x10, the fifth presence bit, belongs to field 8.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional int32 exerciseCurrentMark = 8;</code>
         */
        @Override
        public int getExerciseCurrentMark() {
            return exerciseCurrentMark_;
        }
        /**
         * <code>optional int32 exerciseCurrentMark = 8;</code>
         */
        private void setExerciseCurrentMark(int value) {
            // Marks field 8 present, so writeTo emits tag 64 and the value.
            bitField0_ |= 0x00000010;
            exerciseCurrentMark_ = value;
        }
        /**
         * <code>optional int32 exerciseCurrentMark = 8;</code>
         */
        private void clearExerciseCurrentMark() {
            // Clearing both bit and value keeps an unset field 8 reading as 0.
            bitField0_ = (bitField0_ & ~0x00000010);
            exerciseCurrentMark_ = 0;
        }

        public static final int EXERCISECURRENTERROR_FIELD_NUMBER = 9;
        /**
         * Value of field 9, guarded by presence bit 0x20.
         */
        private int exerciseCurrentError_;
        /**
         * <code>optional int32 exerciseCurrentError = 9;</code>
         */
        @Override
        public boolean hasExerciseCurrentError() {
            // Bit 0x20 belongs to field 9.
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional int32 exerciseCurrentError = 9;</code>
         */
        @Override
        public int getExerciseCurrentError() {
            return exerciseCurrentError_;
        }
        /**
         * <code>optional int32 exerciseCurrentError = 9;</code>
         */
        private void setExerciseCurrentError(int value) {
            // Marks field 9 present, so tag 72 and the value are written even for 0.
            bitField0_ |= 0x00000020;
            exerciseCurrentError_ = value;
        }
        /**
         * <code>optional int32 exerciseCurrentError = 9;</code>
         */
        private void clearExerciseCurrentError() {
            // Resets field 9 to unset and 0 together.
            bitField0_ = (bitField0_ & ~0x00000020);
            exerciseCurrentError_ = 0;
        }

        public static final int EXERCISECURRENTHINT_FIELD_NUMBER = 10;
        /**
         * Value of field 10, guarded by presence bit 0x40, the highest bit in use.
         */
        private int exerciseCurrentHint_;
        /**
         * <code>optional int32 exerciseCurrentHint = 10;</code>
         */
        @Override
        public boolean hasExerciseCurrentHint() {
            // Bit 0x40 belongs to field 10.
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional int32 exerciseCurrentHint = 10;</code>
         */
        @Override
        public int getExerciseCurrentHint() {
            return exerciseCurrentHint_;
        }
        /**
         * <code>optional int32 exerciseCurrentHint = 10;</code>
         */
        private void setExerciseCurrentHint(int value) {
            // Marks field 10 present, so tag 80 and the value are written.
            bitField0_ |= 0x00000040;
            exerciseCurrentHint_ = value;
        }
        /**
         * <code>optional int32 exerciseCurrentHint = 10;</code>
         */
        private void clearExerciseCurrentHint() {
            // Resets field 10 to unset and 0 together.
            bitField0_ = (bitField0_ & ~0x00000040);
            exerciseCurrentHint_ = 0;
        }

        public static final int EXERCISEMARK_FIELD_NUMBER = 11;
        /**
         * Backing list for repeated field 11. It is written, sized, parsed and frozen the same way
         * as mark_, with tags 88 and 90 in place of 56 and 58.
         */
        private Internal.IntList exerciseMark_;
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        @Override
        public List<Integer>
        getExerciseMarkList() {
            // Returns the backing list itself; after MAKE_IMMUTABLE that list rejects changes.
            return exerciseMark_;
        }
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        @Override
        public int getExerciseMarkCount() {
            return exerciseMark_.size();
        }
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        @Override
        public int getExerciseMark(int index) {
            // index must be between 0 and getExerciseMarkCount() - 1.
            return exerciseMark_.getInt(index);
        }
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        private void ensureExerciseMarkIsMutable() {
            // Makes a modifiable copy only when needed, so repeated adds to an already modifiable
            // list do not copy again.
            if (!exerciseMark_.isModifiable()) {
                exerciseMark_ =
                        GeneratedMessageLite.mutableCopy(exerciseMark_);
            }
        }
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        private void setExerciseMark(
                int index, int value) {
            ensureExerciseMarkIsMutable();
            // Replaces an element that already exists; this cannot grow the list.
            exerciseMark_.setInt(index, value);
        }
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        private void addExerciseMark(int value) {
            ensureExerciseMarkIsMutable();
            // Appends one element after a copy has been made if one was needed.
            exerciseMark_.addInt(value);
        }
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        private void addAllExerciseMark(
                Iterable<? extends Integer> values) {
            ensureExerciseMarkIsMutable();
            // Appends all values in iteration order after the existing ones.
            AbstractMessageLite.addAll(
                    values, exerciseMark_);
        }
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        private void clearExerciseMark() {
            // Assigns a new empty list so the call succeeds even when the current list is frozen.
            exerciseMark_ = emptyIntList();
        }

        /**
         * Writes fields in ascending field-number order. Each optional value is written only when
         * its bit is set, and each list element gets its own tag and varint, without packing. For
         * example, currentMark 5, order 2 and mark [7] produce the bytes 8, 5, 48, 2, 56, 7.
         * Unknown fields kept from parsing are appended last so they are not lost when a parsed
         * message is written again.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, currentMark_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, currentError_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, currentHint_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(6, order_);
            }
            // An empty list writes nothing, so an empty mark list and an absent one look the same
            // on the wire.
            for (int i = 0; i < mark_.size(); i++) {
                output.writeInt32(7, mark_.getInt(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(8, exerciseCurrentMark_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(9, exerciseCurrentError_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(10, exerciseCurrentHint_);
            }
            // Writes exerciseMark elements one tag each, in list order, between field 10 and the
            // unknown fields.
            for (int i = 0; i < exerciseMark_.size(); i++) {
                output.writeInt32(11, exerciseMark_.getInt(i));
            }
            // Bytes from unrecognised tags are written back out as they were read.
            unknownFields.writeTo(output);
        }
        @Override

        public int getSerializedSize() {
            // A value other than -1 is a total cached by an earlier call, and it is returned
            // without walking the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each optional value adds its tag and varint size only when its bit is set, exactly
            // as writeTo tests it, so the two stay in step.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, currentMark_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, currentError_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt32Size(3, currentHint_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(6, order_);
            }
            {
                // Elements are sized without tags first, and then one byte per element is added
                // for the tag, since tags 56 and 88 each fit in a single varint byte. For mark [5,
                // 300], dataSize is 1 + 2 = 3 and this block adds 3 + 2 = 5. A negative element
                // costs 10 bytes, because int32 values are sign-extended to 64 bits.
                int dataSize = 0;
                for (int i = 0; i < mark_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(mark_.getInt(i));
                }
                size += dataSize;
                // The factor 1 is the tag size per element, which matches writeTo writing one tag
                // for each element rather than one packed block.
                size += 1 * getMarkList().size();
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(8, exerciseCurrentMark_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(9, exerciseCurrentError_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeInt32Size(10, exerciseCurrentHint_);
            }
            {
                // Same sizing as for mark_: the varint bytes of each element plus one tag byte
                // each.
                int dataSize = 0;
                for (int i = 0; i < exerciseMark_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeInt32SizeNoTag(exerciseMark_.getInt(i));
                }
                size += dataSize;
                size += 1 * getExerciseMarkList().size();
            }
            // Counts the kept unknown bytes so the total matches exactly what writeTo emits.
            size += unknownFields.getSerializedSize();
            // Stores the total so later calls on this instance can return early at the cache
            // check.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE to GeneratedMessageLite, which creates
         * a new instance and fills it through dynamicMethod's MERGE_FROM_STREAM case. Malformed
         * input is reported as InvalidProtocolBufferException.
         */
        public static PuzzleMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * Takes the same path as the overload without a registry; since the message has no
         * extensions, the registry's contents do not change the fields produced.
         */
        public static PuzzleMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the whole ByteString as one message.
         */
        public static PuzzleMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static PuzzleMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the whole array as one message; an empty array yields a message with every field
         * unset and both lists empty.
         */
        public static PuzzleMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static PuzzleMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Consumes the stream to its end as a single message; use parseDelimitedFrom to read
         * several messages from one stream.
         */
        public static PuzzleMessage parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static PuzzleMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint byte length before the message bytes, which lets several messages be
         * read one after another from one stream.
         */
        public static PuzzleMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static PuzzleMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads from an existing CodedInputStream, so the caller controls its limits and position.
         */
        public static PuzzleMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static PuzzleMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Builders start from DEFAULT_INSTANCE, so every optional field begins unset and both
         * lists begin empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        /**
         * Starts the builder with the prototype's contents merged in: optional values set in
         * prototype are copied along with their presence bits, and its list elements are appended.
         */
        public static Builder newBuilder(PuzzleMessage prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        /**
         * Protobuf type {@code PuzzleMessage}
         */
        public  static final class Builder extends
                GeneratedMessageLite.Builder<
                        PuzzleMessage, Builder> implements
                PuzzleMessageOrBuilder {
            // Construct using com.allatro.game.ProtoMessages.PuzzleMessage.newBuilder()
            private Builder() {
                // The working instance starts as the shared DEFAULT_INSTANCE. Each setter calls
                // copyOnWrite first, so changes land in a private copy instead of the default.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional int32 currentMark = 1;</code>
             */
            @Override
            public boolean hasCurrentMark() {
                // Reads go straight to the working instance without copyOnWrite, because they
                // change nothing.
                return instance.hasCurrentMark();
            }
            /**
             * <code>optional int32 currentMark = 1;</code>
             */
            @Override
            public int getCurrentMark() {
                return instance.getCurrentMark();
            }
            /**
             * <code>optional int32 currentMark = 1;</code>
             */
            public Builder setCurrentMark(int value) {
                // copyOnWrite must come before the private setter: if the instance is shared with
                // a message already returned by build(), writing to it directly would change that
                // message as well.
                copyOnWrite();
                instance.setCurrentMark(value);
                return this;
            }
            /**
             * <code>optional int32 currentMark = 1;</code>
             */
            public Builder clearCurrentMark() {
                // Copies before clearing for the same reason as the setter, then returns this so
                // calls can be chained.
                copyOnWrite();
                instance.clearCurrentMark();
                return this;
            }

            /**
             * <code>optional int32 currentError = 2;</code>
             */
            @Override
            public boolean hasCurrentError() {
                return instance.hasCurrentError();
            }
            /**
             * <code>optional int32 currentError = 2;</code>
             */
            @Override
            public int getCurrentError() {
                return instance.getCurrentError();
            }
            /**
             * <code>optional int32 currentError = 2;</code>
             */
            public Builder setCurrentError(int value) {
                // Copies the working instance if needed, then marks field 2 present with value.
                copyOnWrite();
                instance.setCurrentError(value);
                return this;
            }
            /**
             * <code>optional int32 currentError = 2;</code>
             */
            public Builder clearCurrentError() {
                copyOnWrite();
                instance.clearCurrentError();
                return this;
            }

            /**
             * <code>optional int32 currentHint = 3;</code>
             */
            @Override
            public boolean hasCurrentHint() {
                return instance.hasCurrentHint();
            }
            /**
             * <code>optional int32 currentHint = 3;</code>
             */
            @Override
            public int getCurrentHint() {
                return instance.getCurrentHint();
            }
            /**
             * <code>optional int32 currentHint = 3;</code>
             */
            public Builder setCurrentHint(int value) {
                // Copies the working instance if needed, then marks field 3 present with value.
                copyOnWrite();
                instance.setCurrentHint(value);
                return this;
            }
            /**
             * <code>optional int32 currentHint = 3;</code>
             */
            public Builder clearCurrentHint() {
                copyOnWrite();
                instance.clearCurrentHint();
                return this;
            }

            /**
             * <code>optional int32 order = 6;</code>
             */
            @Override
            public boolean hasOrder() {
                return instance.hasOrder();
            }
            /**
             * <code>optional int32 order = 6;</code>
             */
            @Override
            public int getOrder() {
                return instance.getOrder();
            }
            /**
             * <code>optional int32 order = 6;</code>
             */
            public Builder setOrder(int value) {
                // Copies the working instance if needed, then marks field 6 present with value.
                copyOnWrite();
                instance.setOrder(value);
                return this;
            }
            /**
             * <code>optional int32 order = 6;</code>
             */
            public Builder clearOrder() {
                copyOnWrite();
                instance.clearOrder();
                return this;
            }

            /**
             * <code>repeated int32 mark = 7;</code>
             */
            @Override
            public List<Integer>
            getMarkList() {
                // The wrapper stops callers from changing the list through the builder. It is a
                // view of the current list object, so it goes stale once a later write through the
                // builder replaces that object with a copy.
                return Collections.unmodifiableList(
                        instance.getMarkList());
            }
            /**
             * <code>repeated int32 mark = 7;</code>
             */
            @Override
            public int getMarkCount() {
                return instance.getMarkCount();
            }
            /**
             * <code>repeated int32 mark = 7;</code>
             */
            @Override
            public int getMark(int index) {
                return instance.getMark(index);
            }
            /**
             * <code>repeated int32 mark = 7;</code>
             */
            public Builder setMark(
                    int index, int value) {
                // index must already exist; this replaces an element and does not grow the list.
                copyOnWrite();
                instance.setMark(index, value);
                return this;
            }
            /**
             * <code>repeated int32 mark = 7;</code>
             */
            public Builder addMark(int value) {
                // Appends one element, after copyOnWrite has taken the working instance off any
                // built message.
                copyOnWrite();
                instance.addMark(value);
                return this;
            }
            /**
             * <code>repeated int32 mark = 7;</code>
             */
            public Builder addAllMark(
                    Iterable<? extends Integer> values) {
                // Appends every element of values in iteration order.
                copyOnWrite();
                instance.addAllMark(values);
                return this;
            }
            /**
             * <code>repeated int32 mark = 7;</code>
             */
            public Builder clearMark() {
                // Leaves an empty list in the working copy; messages already built keep their own
                // elements.
                copyOnWrite();
                instance.clearMark();
                return this;
            }

            /**
             * <code>optional int32 exerciseCurrentMark = 8;</code>
             */
            @Override
            public boolean hasExerciseCurrentMark() {
                return instance.hasExerciseCurrentMark();
            }
            /**
             * <code>optional int32 exerciseCurrentMark = 8;</code>
             */
            @Override
            public int getExerciseCurrentMark() {
                return instance.getExerciseCurrentMark();
            }
            /**
             * <code>optional int32 exerciseCurrentMark = 8;</code>
             */
            public Builder setExerciseCurrentMark(int value) {
                // Copies the working instance if needed, then marks field 8 present with value.
                copyOnWrite();
                instance.setExerciseCurrentMark(value);
                return this;
            }
            /**
             * <code>optional int32 exerciseCurrentMark = 8;</code>
             */
            public Builder clearExerciseCurrentMark() {
                copyOnWrite();
                instance.clearExerciseCurrentMark();
                return this;
            }

            /**
             * <code>optional int32 exerciseCurrentError = 9;</code>
             */
            @Override
            public boolean hasExerciseCurrentError() {
                return instance.hasExerciseCurrentError();
            }
            /**
             * <code>optional int32 exerciseCurrentError = 9;</code>
             */
            @Override
            public int getExerciseCurrentError() {
                return instance.getExerciseCurrentError();
            }
            /**
             * <code>optional int32 exerciseCurrentError = 9;</code>
             */
            public Builder setExerciseCurrentError(int value) {
                // Copies the working instance if needed, then marks field 9 present with value.
                copyOnWrite();
                instance.setExerciseCurrentError(value);
                return this;
            }
            /**
             * <code>optional int32 exerciseCurrentError = 9;</code>
             */
            public Builder clearExerciseCurrentError() {
                copyOnWrite();
                instance.clearExerciseCurrentError();
                return this;
            }

            /**
             * <code>optional int32 exerciseCurrentHint = 10;</code>
             */
            @Override
            public boolean hasExerciseCurrentHint() {
                return instance.hasExerciseCurrentHint();
            }
            /**
             * <code>optional int32 exerciseCurrentHint = 10;</code>
             */
            @Override
            public int getExerciseCurrentHint() {
                return instance.getExerciseCurrentHint();
            }
            /**
             * <code>optional int32 exerciseCurrentHint = 10;</code>
             */
            public Builder setExerciseCurrentHint(int value) {
                // Copies the working instance if needed, then marks field 10 present with value.
                copyOnWrite();
                instance.setExerciseCurrentHint(value);
                return this;
            }
            /**
             * <code>optional int32 exerciseCurrentHint = 10;</code>
             */
            public Builder clearExerciseCurrentHint() {
                copyOnWrite();
                instance.clearExerciseCurrentHint();
                return this;
            }

            /**
             * <code>repeated int32 exerciseMark = 11;</code>
             */
            @Override
            public List<Integer>
            getExerciseMarkList() {
                // Unmodifiable view of the current exerciseMark list; like getMarkList, it goes
                // stale if a later write replaces the list.
                return Collections.unmodifiableList(
                        instance.getExerciseMarkList());
            }
            /**
             * <code>repeated int32 exerciseMark = 11;</code>
             */
            @Override
            public int getExerciseMarkCount() {
                return instance.getExerciseMarkCount();
            }
            /**
             * <code>repeated int32 exerciseMark = 11;</code>
             */
            @Override
            public int getExerciseMark(int index) {
                return instance.getExerciseMark(index);
            }
            /**
             * <code>repeated int32 exerciseMark = 11;</code>
             */
            public Builder setExerciseMark(
                    int index, int value) {
                // index must already exist; use addExerciseMark to grow the list.
                copyOnWrite();
                instance.setExerciseMark(index, value);
                return this;
            }
            /**
             * <code>repeated int32 exerciseMark = 11;</code>
             */
            public Builder addExerciseMark(int value) {
                copyOnWrite();
                instance.addExerciseMark(value);
                return this;
            }
            /**
             * <code>repeated int32 exerciseMark = 11;</code>
             */
            public Builder addAllExerciseMark(
                    Iterable<? extends Integer> values) {
                // Appends values in iteration order after any existing elements.
                copyOnWrite();
                instance.addAllExerciseMark(values);
                return this;
            }
            /**
             * <code>repeated int32 exerciseMark = 11;</code>
             */
            public Builder clearExerciseMark() {
                // Replaces the working copy's list with an empty one; built messages are
                // unaffected.
                copyOnWrite();
                instance.clearExerciseMark();
                return this;
            }
        }
        /**
         * Single entry point the protobuf lite runtime calls for every per-type operation:
         * creating instances and builders, freezing lists, merging or comparing through a visitor,
         * reading from a stream, and handing out the default instance and parser.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Returns a new instance with all fields unset, which the runtime fills by parsing
                // or merging.
                case NEW_MUTABLE_INSTANCE: {
                    return new PuzzleMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only the two lists need freezing, because the optional fields are plain ints. A
                // later write through a Builder meets the frozen list in ensureMarkIsMutable or
                // ensureExerciseMarkIsMutable and replaces it with a copy.
                case MAKE_IMMUTABLE: {
                    mark_.makeImmutable();
                    exerciseMark_.makeImmutable();
                    return null;
                }
                // Applies the visitor to each pair of fields. For optional values, visitInt
                // receives both presence flags, so it can keep this value, take the other's, or
                // compare the two.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PuzzleMessage other = (PuzzleMessage) arg1;
                    currentMark_ = visitor.visitInt(hasCurrentMark(), currentMark_,
                            other.hasCurrentMark(), other.currentMark_);
                    currentError_ = visitor.visitInt(hasCurrentError(), currentError_,
                            other.hasCurrentError(), other.currentError_);
                    currentHint_ = visitor.visitInt(hasCurrentHint(), currentHint_,
                            other.hasCurrentHint(), other.currentHint_);
                    order_ = visitor.visitInt(hasOrder(), order_,
                            other.hasOrder(), other.order_);
                    // When merging, protobuf appends other's elements to this list; for instance,
                    // [1] merged with [2, 3] gives [1, 2, 3].
                    mark_ = visitor.visitIntList(mark_, other.mark_);
                    exerciseCurrentMark_ = visitor.visitInt(hasExerciseCurrentMark(), exerciseCurrentMark_,
                            other.hasExerciseCurrentMark(), other.exerciseCurrentMark_);
                    exerciseCurrentError_ = visitor.visitInt(hasExerciseCurrentError(), exerciseCurrentError_,
                            other.hasExerciseCurrentError(), other.exerciseCurrentError_);
                    exerciseCurrentHint_ = visitor.visitInt(hasExerciseCurrentHint(), exerciseCurrentHint_,
                            other.hasExerciseCurrentHint(), other.exerciseCurrentHint_);
                    exerciseMark_ = visitor.visitIntList(exerciseMark_, other.exerciseMark_);
                    // Only a merge updates presence. OR-ing in other's bits marks every field that
                    // other had set, so 0x01 here and 0x08 in other give 0x09. Other visitors
                    // leave the bits as they were.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until the input ends or an end-group tag appears. Each tag is the
                // field number shifted left three bits, ORed with the wire type, so 8, 16, 24, 48,
                // 64, 72 and 80 are varint fields 1, 2, 3, 6, 8, 9 and 10.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // A null registry is rejected before any byte is read.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of the input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // A later occurrence of the same optional field overwrites the
                                // earlier value, so the last one in the stream wins.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    currentMark_ = input.readInt32();
                                    break;
                                }
                                case 16: {
                                    bitField0_ |= 0x00000002;
                                    currentError_ = input.readInt32();
                                    break;
                                }
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    currentHint_ = input.readInt32();
                                    break;
                                }
                                case 48: {
                                    bitField0_ |= 0x00000008;
                                    order_ = input.readInt32();
                                    break;
                                }
                                // Tag 56 is field 7 as a single unpacked varint, and each
                                // occurrence appends one element; writeTo produces this form.
                                case 56: {
                                    if (!mark_.isModifiable()) {
                                        mark_ =
                                                GeneratedMessageLite.mutableCopy(mark_);
                                    }
                                    mark_.addInt(input.readInt32());
                                    break;
                                }
                                // Tag 58 is field 7 with wire type 2: a byte length follows, and
                                // each varint inside it is one element. pushLimit keeps reads
                                // inside that length and popLimit restores the outer limit, so a
                                // run cannot spill into the next field.
                                case 58: {
                                    // packed encoding
                                    int limit = input.pushLimit(input.readRawVarint32());
                                    // The copy is skipped for a zero-length run, so an empty
                                    // packed entry leaves an unmodifiable list untouched.
                                    if (!mark_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        mark_ =
                                                GeneratedMessageLite.mutableCopy(mark_);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        mark_.addInt(input.readInt32());
                                    }
                                    input.popLimit(limit);
                                    break;
                                }
                                case 64: {
                                    bitField0_ |= 0x00000010;
                                    exerciseCurrentMark_ = input.readInt32();
                                    break;
                                }
                                case 72: {
                                    bitField0_ |= 0x00000020;
                                    exerciseCurrentError_ = input.readInt32();
                                    break;
                                }
                                case 80: {
                                    bitField0_ |= 0x00000040;
                                    exerciseCurrentHint_ = input.readInt32();
                                    break;
                                }
                                // Tag 88 is one unpacked exerciseMark element, appended after any
                                // already read.
                                case 88: {
                                    if (!exerciseMark_.isModifiable()) {
                                        exerciseMark_ =
                                                GeneratedMessageLite.mutableCopy(exerciseMark_);
                                    }
                                    exerciseMark_.addInt(input.readInt32());
                                    break;
                                }
                                // Tag 90 is field 11 in packed form, read within a pushed limit
                                // exactly like tag 58.
                                case 90: {
                                    // packed encoding
                                    int limit = input.pushLimit(input.readRawVarint32());
                                    if (!exerciseMark_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                        exerciseMark_ =
                                                GeneratedMessageLite.mutableCopy(exerciseMark_);
                                    }
                                    while (input.getBytesUntilLimit() > 0) {
                                        exerciseMark_.addInt(input.readInt32());
                                    }
                                    input.popLimit(limit);
                                    break;
                                }
                                // Unrecognised tags, including fields 4 and 5, are stored as
                                // unknown fields. parseUnknownField returns false for an end-group
                                // tag, and that stops the loop.
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the error is
                            // wrapped. setUnfinishedMessage attaches the partly filled message,
                            // which shows what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain IOException becomes an InvalidProtocolBufferException with
                            // the same message text, so callers see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Reached directly, and by fall-through once a stream merge finishes; in the
                    // merge case the parsed values are already in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: because PARSER is volatile, the unsynchronized first
                    // read sees a fully built parser, and the second read under the lock stops two
                    // threads from each creating one.
                    Parser<PuzzleMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (PuzzleMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PuzzleMessage>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Always reports initialized, since every field is optional or repeated and
                    // there are no required fields to check.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    // Nothing needs recording, because GET_MEMOIZED_IS_INITIALIZED returns 1
                    // regardless.
                    return null;
                }
            }
            // Any operation not listed above is unsupported by this message.
            throw new UnsupportedOperationException();
        }


        /**
         * The all-unset instance that serves as the prototype for builders and parsers and is
         * returned by getDefaultInstance.
         */
        private static final PuzzleMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PuzzleMessage();
        }

        public static PuzzleMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created on first use by GET_PARSER; volatile so the double-checked read there sees a
         * fully built parser.
         */
        private static volatile Parser<PuzzleMessage> PARSER;

        /**
         * Returns the same parser as GET_PARSER, creating it on the first call.
         */
        public static Parser<PuzzleMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only accessors that PuzzleMessage and its Builder both implement, so code that only
     * reads can accept either. List getters on a Builder return an unmodifiable view, while those
     * on a message return the backing list.
     */
    public interface PuzzleMessageOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>optional int32 currentMark = 1;</code>
         */
        boolean hasCurrentMark();
        /**
         * <code>optional int32 currentMark = 1;</code>
         */
        int getCurrentMark();

        /**
         * <code>optional int32 currentError = 2;</code>
         */
        boolean hasCurrentError();
        /**
         * <code>optional int32 currentError = 2;</code>
         */
        int getCurrentError();

        /**
         * <code>optional int32 currentHint = 3;</code>
         */
        boolean hasCurrentHint();
        /**
         * <code>optional int32 currentHint = 3;</code>
         */
        int getCurrentHint();

        /**
         * <code>optional int32 order = 6;</code>
         */
        boolean hasOrder();
        /**
         * <code>optional int32 order = 6;</code>
         */
        int getOrder();

        /**
         * <code>repeated int32 mark = 7;</code>
         */
        List<Integer> getMarkList();
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        int getMarkCount();
        /**
         * <code>repeated int32 mark = 7;</code>
         */
        int getMark(int index);

        /**
         * <code>optional int32 exerciseCurrentMark = 8;</code>
         */
        boolean hasExerciseCurrentMark();
        /**
         * <code>optional int32 exerciseCurrentMark = 8;</code>
         */
        int getExerciseCurrentMark();

        /**
         * <code>optional int32 exerciseCurrentError = 9;</code>
         */
        boolean hasExerciseCurrentError();
        /**
         * <code>optional int32 exerciseCurrentError = 9;</code>
         */
        int getExerciseCurrentError();

        /**
         * <code>optional int32 exerciseCurrentHint = 10;</code>
         */
        boolean hasExerciseCurrentHint();
        /**
         * <code>optional int32 exerciseCurrentHint = 10;</code>
         */
        int getExerciseCurrentHint();

        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        List<Integer> getExerciseMarkList();
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        int getExerciseMarkCount();
        /**
         * <code>repeated int32 exerciseMark = 11;</code>
         */
        int getExerciseMark(int index);
    }
}
